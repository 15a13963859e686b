/*
 * A configurable dialog with a title, a message, optional text input and up to two buttons. The
 * setters only store values; onCreate inflates the layout and wires the listeners, and show()
 * applies the stored state each time, hiding parts whose text is empty. Either button reports to
 * the ConfirmCallback and then dismisses the dialog. An InputTextWatcher and a ClearClickListener
 * read and change this dialog's package-visible fields, keeping the clear button and the confirm
 * button's enabled state in step with the text.
 */
package com.dorvadex.yibaker.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ConfirmCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;

import java.util.Arrays;

public class InputDialog extends BaseDialog{

    private ConfirmCallback listener;
    private View dialogView;
    private TextView titleView;
    private FrameLayout inputContainer;
    EditText inputEditText;
    ImageView clearButton;
    Button confirmButton = null;
    private Button cancelButton = null;
    private View buttonDivider;

    private String titleText;
    private String messageText;
    private String cancelText;
    private String confirmText;
    private Resources resources;
    private String hint;
    private String inputText;
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private TextView messageView = null;
    private boolean clickDismisses = true;
    private InputFilter[] inputFilters;
    /**
     * The layout's own filters, captured in onCreate, so show() can fall back to them when no
     * custom filters are set.
     */
    private InputFilter[] layoutFilters;
    /**
     * -1 means no length limit.
     */
    private int maxLength = -1;

    /**
     * When set, the confirm button is disabled and grey while the input is empty, both on show and
     * on every text change.
     */
    boolean confirmRequiresInput = false;
    /**
     * Written into the field on show after inputText, so it wins over inputText, even when the
     * field is hidden.
     */
    String presetText;
    /**
     * The clear button gets a click listener, and its visibility follows the text length, only
     * while this is set.
     */
    boolean showClearButton;
    private boolean inputVisible;


    /**
     * Views exist only after onCreate, so setters that touch views (setMessageTextSize,
     * setConfirmText) must wait until the dialog has been created; the kept Resources serve
     * setTextResources.
     */
    public InputDialog(Context context, ConfirmCallback listener) {
        super(context, R.style.FullHeightDialog);
        this.listener = listener;
        resources = context.getResources();
    }


    public InputDialog setHintResource(int resId) {
        hint = context.getResources().getString(resId);
        return this;
    }

    /**
     * An id of -1 skips that text, and an id with no resource leaves the current text. Each lookup
     * is caught on its own, so one missing string does not stop the others.
     */
    public InputDialog setTextResources(int titleId, int messageId, int cancelTextId, int confirmTextId) {
        try {
            if (titleId != -1) {
                titleText = resources.getString(titleId);
            }
        } catch (Resources.NotFoundException er) {
            // protect against missing resources
        }
        try {
            if (messageId != -1) {
                messageText = resources.getString(messageId);
            }
        } catch (Resources.NotFoundException er) {
            // protect against missing resources
        }

        try {
            if (cancelTextId != -1) {
                cancelText = resources.getString(cancelTextId);
            }
        } catch (Resources.NotFoundException er) {
            // protect against missing resources
        }

        try {
            if (confirmTextId != -1) {
                confirmText = resources.getString(confirmTextId);
            }
        } catch (Resources.NotFoundException er) {
            // protect against missing resources
        }
        return this;
    }

    public InputDialog setTitleText(String title) {
        titleText = title;
        return this;
    }

    /**
     * Sets all four texts at once; a cancel or confirm text that StringUtils.isEmpty accepts hides
     * that button on the next show.
     */
    public InputDialog setTexts(String title, String message, String cancelTextId, String confirmTextId) {
        titleText = title;
        messageText = message;
        cancelText = cancelTextId;
        confirmText = confirmTextId;
        return this;
    }

    /**
     * Needs inputEditText, which is set only in onCreate; the result is trimmed.
     */
    public String getInputText() {
        return inputEditText.getText().toString().trim();
    }


    /**
     * Needs messageView, which onCreate sets.
     */
    public void setMessageTextSize(float size) {
        messageView.setTextSize(size);
    }

    public void setConfirmText(SpannableStringBuilder builder) {
        confirmButton.setText(builder);
    }

    public void setBackCancelable(boolean cancelable) {
        this.setCancelable(cancelable);
    }

    /**
     * Applied in onCreate, and again by show() together with any length limit whenever the input
     * field is visible.
     */
    public void setInputFilters(InputFilter[] filters) {
        this.inputFilters = filters;
    }

    public InputDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    /**
     * Takes effect on the next show, where the limit is appended after the other filters.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void clearMaxLength() {
        this.maxLength = -1;
    }

    /**
     * Applied on the next show, where non-empty text also makes the field visible; presetText, if
     * set, replaces it.
     */
    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setShowClearButton(boolean showClearButton) {
        this.showClearButton = showClearButton;
    }

    public void setPresetText(String presetText) {
        this.presetText = presetText;
    }

    public void setConfirmRequiresInput(boolean confirmRequiresInput) {
        this.confirmRequiresInput = confirmRequiresInput;
    }

    /** Shows the input field on the next show even without a hint or a text. */
    public void setInputVisible(boolean visible) {
        inputVisible = visible;
    }

    /**
     * ALWAYS_VISIBLE asks for the keyboard whenever the window gains focus; ALWAYS_HIDDEN asks for
     * it to be hidden.
     */
    public void setKeyboardVisible(boolean visible) {
        getWindow().setSoftInputMode(visible ? WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Clears both stored texts so the next show starts empty, and clears the field too if onCreate
     * has already run.
     */
    public void resetInput() {
        inputText = null;
        presetText = null;
        if (inputEditText != null) inputEditText.setText("");
    }

    @Override
    public void onClick(View v) {
        // Only these two buttons are registered in onCreate; after either callback, dismiss closes
        // the dialog.
        switch (v.getId()) {
            case R.id.cancelButton:
                listener.onCancel();
                break;
            case R.id.confirmButton:
                listener.onConfirm();
                break;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crouton_input_dialog_layout);
        dialogView = findViewById(R.id.base_dialog);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        confirmButton = (Button) findViewById(R.id.confirmButton);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        inputEditText = (EditText) findViewById(R.id.inputEditText);
        inputContainer = (FrameLayout) findViewById(R.id.inputContainer);
        clearButton = (ImageView) findViewById(R.id.clearButton);
        buttonDivider = findViewById(R.id.buttonDivider);

        // Captured before any replacement, so show() can restore these when no custom filters are
        // set.
        layoutFilters = inputEditText.getFilters();
        if (inputFilters != null && inputFilters.length > 0) {
            inputEditText.setFilters(inputFilters);
        }

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The watcher reacts to programmatic setText calls in show() as well as to typing.
        inputEditText.addTextChangedListener(new InputTextWatcher(this));
    }

    @Override
    public void show() {
        // super.show() runs first because it triggers onCreate on the first show, so the views
        // used below exist.
        super.show();
        // use logic to dynamically hide/show views based on content
        if (!StringUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(messageText)) {
            messageView.setText(messageText);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }


        if (!StringUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(cancelText) && !StringUtils.isEmpty(confirmText)) {
            buttonDivider.setVisibility(View.VISIBLE);
        } else {
            buttonDivider.setVisibility(View.GONE);
        }

        // A hint alone is enough to make the field visible.
        if (!StringUtils.isEmpty(hint)) {
            inputEditText.setVisibility(View.VISIBLE);
            inputEditText.setHint(hint);
        }

        if (!StringUtils.isEmpty(inputText)) {
            inputEditText.setText(inputText);
            inputEditText.setVisibility(View.VISIBLE);
        }

        // The field is hidden only when the hint and the input text are both empty and
        // inputVisible is not set.
        if (StringUtils.isEmpty(hint) && (StringUtils.isEmpty(inputText)) && !inputVisible) {
            inputEditText.setVisibility(View.GONE);
        } else if (inputVisible) {
            inputEditText.setVisibility(View.VISIBLE);
        }

        // Applied after inputText, so it replaces it; the change also fires InputTextWatcher.
        if (presetText != null) {
            inputEditText.setText(presetText);
        }
        // The visibility decided above drives the rest: input type, cursor at the end, dialog
        // width, clear button and filters.
        if (inputEditText.getVisibility() == View.VISIBLE) {
            inputEditText.setInputType(inputType);
            inputEditText.setSelection(inputEditText.getText().length());
            ViewGroup.LayoutParams lp = dialogView.getLayoutParams();
            int[] screenSize = SystemUtils.getScreenSize();
            // A first screen-size value below 600 subtracts 20 dp, and otherwise 40 dp; for
            // example, 500 gives a width of 500 - dpToPx(20).
            if (screenSize[0] < 600) {
                lp.width = screenSize[0] - AppUtils.dpToPx(20);
            } else {
                lp.width = screenSize[0] - AppUtils.dpToPx(40);
            }
            dialogView.setLayoutParams(lp);
            inputContainer.setVisibility(View.VISIBLE);
            if (inputEditText.getText().length() != 0) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }

            // Keeps the filters set through setInputFilters, or else the layout's own filters.
            InputFilter[] baseFilters = (inputFilters != null && inputFilters.length > 0) ? inputFilters : layoutFilters;
            // With two base filters and maxLength 10, a three-entry array is set with the
            // LengthFilter last. The stored arrays are never changed, so repeated shows do not
            // stack length filters.
            if (maxLength != -1) {
                InputFilter[] filters = Arrays.copyOf(baseFilters, baseFilters.length + 1);
                filters[baseFilters.length] = new InputFilter.LengthFilter(maxLength);
                inputEditText.setFilters(filters);
            } else {
                inputEditText.setFilters(baseFilters);
            }
        } else {
            inputContainer.setVisibility(View.GONE);
        }

        // Each show sets a new listener when the button is enabled; otherwise the button is hidden
        // and gets no listener, even when text is present.
        if (showClearButton) {
            clearButton.setOnClickListener(new ClearClickListener(this));
        } else {
            clearButton.setVisibility(View.GONE);
            clearButton.setOnClickListener(null);
        }
        // Uses the same rule as InputTextWatcher, applied here to the text present at show time.
        if (confirmRequiresInput) {
            if (inputEditText.getText().length() == 0) {
                confirmButton.setEnabled(false);
                confirmButton.setTextColor(Color.GRAY);
            } else {
                confirmButton.setEnabled(true);
                confirmButton.setTextColor(0xFF333333);
            }
        } else {
            confirmButton.setEnabled(true);
        }
    }
}
