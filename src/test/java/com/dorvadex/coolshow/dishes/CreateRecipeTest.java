/*
 * Walks recipe creation the way the user centre reaches it. Robolectric only records started
 * activities, so each sub-screen is followed by hand and its result handed back with answer. The
 * form collects name, brief, type, degree, time, a tip and an ingredient. The step list then adds
 * a step with a photo, and a second ProductionStepActivity takes the cover before the recipe is
 * published to the host backend. The test reads back the stored recipe, its uploaded step image
 * and the type's list. Other tests check the draft kept when the form is left, reordering steps by
 * drag, and publishing a recipe with a curve after a preview and a price dialog.
 */
package com.dorvadex.coolshow.dishes;

import static com.dorvadex.coolshow.dishes.RecipeData.ANN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.business.DraftBoxDishDetail;
import com.dorvadex.coolshow.custom.fragment.CustomCenterFragment;
import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.coolshow.dishes.bean.ProcessBean;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.dorvadex.yibaker.util.StringUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import host.App;
import host.Backend;

/** Creating a recipe from the user centre: the form, its draft, the steps, publishing. */
@RunWith(RobolectricTestRunner.class)
public class CreateRecipeTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = RecipeData.start();
        RecipeData.signIn(backend, ANN);
        // the device's camera app, which the photo chooser opens
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(App.app().getPackageManager()).addActivityIfNotPresent(camera);
        // The filter makes ACTION_IMAGE_CAPTURE intents resolve to the activity registered on the
        // line before.
        shadowOf(App.app().getPackageManager()).addIntentFilterForActivity(camera, new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    @After
    public void tearDown() {
        App.reset();
    }

    /** The form, as the user centre's "publish a recipe" entry opens it. */
    private DiyCreateActivity openForm() {
        MainActivity main = App.launch(MainActivity.class);
        // Switches to the user centre tab; the idle lets its fragment attach before the fragments
        // are searched.
        main.findViewById(R.id.rb_custom).performClick();
        App.idle(0);
        CustomCenterFragment centre = null;
        // Keeps the last CustomCenterFragment found; the click below needs one to be attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomCenterFragment) centre = (CustomCenterFragment) f;
        }
        centre.getView().findViewById(R.id.custom_5x5_text).performClick();
        // The entry starts the form, which App.follow builds from the recorded intent.
        return (DiyCreateActivity) App.follow(main);
    }

    /** Runs the screen the activity started for a result and hands its result back. */
    private static Activity answer(Activity from, Intent started, Activity screen) {
        // The started screen must already have set its result; its code and intent go back to the
        // caller, and the 100 ms idle lets the caller's result handling run.
        shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        App.idle(100);
        return from;
    }

    /** The photo of a step or of the cover, as the user takes it: the screen's photo, "take a
     *  photo", the camera that the photo chooser opens, then the chooser's done. */
    private static void takePhoto(ProductionStepActivity screen) throws Exception {
        screen.findViewById(R.id.dish_step_preview).performClick();
        App.clickInDialog(screen.getString(R.string.photograph));
        // The step screen asks the photo chooser for a result; the intent is kept, so the
        // chooser's answer can be routed back to it.
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity chooser = App.follow(open);
        // The chooser opens the camera and names the output file in the intent's EXTRA_OUTPUT.
        Intent capture = shadowOf(chooser).getNextStartedActivity();
        // A camera writes its photo to the file named in EXTRA_OUTPUT, so the test writes a small
        // JPEG there itself before reporting success.
        File file = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the chooser has to take the photo from the path it
        // named.
        shadowOf(chooser).receiveResult(capture, Activity.RESULT_OK, null);
        chooser.findViewById(R.id.tv_indexDone).performClick();
        answer(screen, open, chooser);
    }

    @Test
    public void aRecipeIsFilledInStepByStepAndPublished() throws Exception {
        DiyCreateActivity form = openForm();
        form.nameEdit.setText("Honey toast");
        form.briefEdit.setText("Sweet and soft");

        // the type, from its own screen
        form.findViewById(R.id.diy_create_type_layout).performClick();
        Intent typeIntent = App.nextStarted(form);
        SelectTypeActivity types = (SelectTypeActivity) App.follow(typeIntent);
        // typeView5 is the bread type; the published recipe below carries it as category 5.
        types.findViewById(R.id.typeView5).performClick();
        answer(form, typeIntent, types);
        assertEquals(form.getString(R.string.menutype_bread), form.typeText.getText().toString());

        // degree and time, from their lists
        form.findViewById(R.id.diy_create_degree_layout).performClick();
        // The low degree is later sent as degree 1, as the assertion on the stored recipe expects.
        App.clickInDialog(form.getString(R.string.diy_degree_low));
        form.findViewById(R.id.diy_create_duration_layout).performClick();
        App.clickInDialog(form.getString(R.string.make_time_middle));
        assertEquals(form.getString(R.string.diy_degree_low), form.degreeText.getText().toString());

        // a tip, from the input screen
        form.findViewById(R.id.diy_create_tip_add_text).performClick();
        Intent tipIntent = App.nextStarted(form);
        InputEditTextActivity tipInput = (InputEditTextActivity) App.follow(tipIntent);
        tipInput.primaryEdit.setText("Use fresh honey");
        // The input screen's title-bar right button confirms the text and sets the screen's
        // result.
        App.tapTitleRight(tipInput.findViewById(R.id.title_view));
        answer(form, tipIntent, tipInput);

        // an ingredient, from the input screen
        form.findViewById(R.id.diy_create_ing_empty_layout).performClick();
        Intent ingredientIntent = App.nextStarted(form);
        InputEditTextActivity input = (InputEditTextActivity) App.follow(ingredientIntent);
        input.primaryEdit.setText("Flour");
        // The secondary edit takes the amount, "200g", beside the ingredient's name.
        input.secondaryEdit.setText("200g");
        App.tapTitleRight(input.findViewById(R.id.title_view));
        answer(form, ingredientIntent, input);
        assertEquals("Flour", form.ingredients.get(0).ingredient_name);

        // the steps
        App.tapTitleRight(form.findViewById(R.id.title_view));
        Intent stepsIntent = App.nextStarted(form);
        DiyStepActivity steps = (DiyStepActivity) App.follow(stepsIntent);
        steps.findViewById(R.id.diy_step_add_step_text).performClick();
        // Each step is edited on its own ProductionStepActivity, started for a result.
        Intent stepIntent = App.nextStarted(steps);
        ProductionStepActivity step = (ProductionStepActivity) App.follow(stepIntent);
        takePhoto(step);
        step.stepEdit.setText("Toast and spread honey");
        App.tapTitleRight(step.findViewById(R.id.recipe_title_view));
        answer(steps, stepIntent, step);
        // The answered step becomes the list's only entry.
        assertEquals(1, steps.steps.size());

        // publishing: the cover, then the photos are uploaded and the recipe is sent
        App.tapTitleRight(steps.findViewById(R.id.title_view));
        // The publish screen is another ProductionStepActivity, used here for the cover photo.
        Intent publishIntent = App.nextStarted(steps);
        ProductionStepActivity publish = (ProductionStepActivity) App.follow(publishIntent);
        takePhoto(publish);
        App.tapTitleRight(publish.findViewById(R.id.recipe_title_view));
        // Confirming starts the uploads and the send, which run asynchronously; hence the wait of
        // up to 10 seconds.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        App.waitFor(() -> backend.store.all("recipes").size() == 1, 10000);

        JsonObject recipe = backend.store.all("recipes").get(0);
        assertEquals("Honey toast", recipe.get("recipe_name").getAsString());
        // Category 5 comes from typeView5, chosen on the type screen.
        assertEquals(5, recipe.get("category").getAsInt());
        assertEquals(ANN, recipe.get("yb_user_id").getAsLong());
        assertEquals("Use fresh honey", recipe.getAsJsonObject("tip").get("tip_content").getAsString());
        assertEquals(1, recipe.get("degree").getAsInt());
        String image = recipe.get("processlist").getAsJsonArray().get(0).getAsJsonObject().get("image_path").getAsString();
        // The step's image_path names the file the upload stored on the image host; the store
        // looks it up with a leading slash.
        assertTrue(backend.store.file("img.service.example:9091", "/" + image).length > 0);

        // the published recipe is in its menu type's list
        Intent listIntent = new Intent(App.app(), DishTypeActivity.class);
        // Both the list's data type and its ID are 5, the category chosen on the type screen.
        listIntent.putExtra("dish_data_type", 5);
        listIntent.putExtra("ID", 5);
        DishTypeActivity list = (DishTypeActivity) App.follow(listIntent);
        // The list loads its page asynchronously; a single entry means only the new recipe
        // matched.
        App.waitFor(() -> list.page.data.size() == 1, 5000);
        assertEquals("Honey toast", list.page.data.get(0).recipe.recipe_name);
    }

    @Test
    public void leavingTheFormKeepsADraft() {
        DiyCreateActivity form = openForm();
        form.nameEdit.setText("Half a cake");
        // Leaving the form with back saves what was typed as a draft under the signed-in user.
        App.pressBack(form);
        // The draft is read back from the local database as the user's first entry.
        DraftBoxDishDetail draft = DatabaseHelper.getInstance().queryDraftBoxDishes(ANN).get(0);
        assertEquals("Half a cake", draft.dishdetail.recipe.recipe_name);
    }

    @Test
    public void stepsAreReorderedByDrag() {
        // A draft holding only three steps, Mix, Knead and Bake, is enough for the step screen to
        // list them.
        DraftBoxDishDetail draft = new DraftBoxDishDetail();
        draft.dishdetail = new com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo();
        draft.dishdetail.processlist = new java.util.ArrayList<>();
        for (String text : new String[]{"Mix", "Knead", "Bake"}) {
            ProcessBean p = new ProcessBean();
            p.process_content = text;
            draft.dishdetail.processlist.add(p);
        }
        Intent intent = new Intent(App.app(), DiyStepActivity.class);
        intent.putExtra("ObjectData", draft);
        DiyStepActivity steps = App.launch(DiyStepActivity.class, intent);
        // Sort mode has to be on before the grid takes drags.
        steps.findViewById(R.id.diy_step_sort_button).performClick();
        App.idle(100);
        View first = steps.gridView.getChildAt(0);
        View third = steps.gridView.getChildAt(2);
        // Touches land on the centres of the first and third cells; a cell at left 0 with width
        // 200 is touched at x 100.
        float x0 = first.getLeft() + first.getWidth() / 2f, y0 = first.getTop() + first.getHeight() / 2f;
        float x2 = third.getLeft() + third.getWidth() / 2f, y2 = third.getTop() + third.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        steps.gridView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Holding for 600 ms before moving outlasts the platform's default long-press timeout of
        // 500 ms, so the press can start a drag; the event times t, t+700 and t+1200 keep the same
        // order.
        App.idle(600);
        steps.gridView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 700, android.view.MotionEvent.ACTION_MOVE, x2, y2, 0));
        App.idle(400);
        steps.gridView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1200, android.view.MotionEvent.ACTION_UP, x2, y2, 0));
        App.idle(100);
        // Dropping the first step on the third moves it to the end and shifts the other two up, so
        // Mix, Knead, Bake becomes Knead, Bake, Mix.
        assertEquals("Knead", steps.steps.get(0).process_content);
        assertEquals("Bake", steps.steps.get(1).process_content);
        assertEquals("Mix", steps.steps.get(2).process_content);
    }
    @Test
    public void aRecipeWithACurveIsPreviewedAndPublishedAtItsPrice() throws Exception {
        JsonObject curve = new JsonObject();
        curve.addProperty("yb_user_id", ANN);
        curve.addProperty("curve_name", "Slow rise");
        // Two sections at 180 degrees, of 20 and 25 minutes, which the publish screen later shows
        // as "2 sections" and "45 min", their count and summed time.
        java.util.List<CurveContent> curveSteps = new java.util.ArrayList<>();
        for (String minutes : new String[]{"20", "25"}) {
            CurveContent step = new CurveContent();
            step.bake_temp = "180";
            step.bake_time = minutes;
            curveSteps.add(step);
        }
        curve.addProperty("curve_content", StringUtils.toJson(curveSteps)); // as the oven's curve panel uploads it
        curve.addProperty("create_time", 5000);
        // The store gives this first curve the id 1, which the published recipe's curve is
        // expected to carry.
        backend.store.add("curves", "curve_id", curve);

        DraftBoxDishDetail draft = new DraftBoxDishDetail();
        draft.dishdetail = new com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo();
        draft.dishdetail.recipe = new com.dorvadex.coolshow.dishes.bean.RecipeBean();
        draft.dishdetail.recipe.recipe_name = "Slow bread";
        draft.dishdetail.recipe.recipe_content = "Risen all night";
        draft.dishdetail.recipe.degree = 2;
        draft.dishdetail.recipe.time_range = 3;
        // The draft's recipe_type is 5, yet the stored recipe below is expected to read 1.
        draft.dishdetail.recipe_type = 5;
        draft.dishdetail.tip = new com.dorvadex.coolshow.dishes.bean.TipsBean();
        draft.dishdetail.ingredientlist = new java.util.ArrayList<>();
        draft.dishdetail.processlist = new java.util.ArrayList<>();
        ProcessBean p = new ProcessBean();
        p.process_content = "Rise and bake";
        draft.dishdetail.processlist.add(p);
        Intent intent = new Intent(App.app(), DiyStepActivity.class);
        intent.putExtra("ObjectData", draft);
        // Starting the step screen straight from a draft skips the form.
        DiyStepActivity steps = App.launch(DiyStepActivity.class, intent);
        App.idle(100);
        App.tapTitleRight(steps.findViewById(R.id.title_view));
        Intent publishIntent = App.nextStarted(steps);
        ProductionStepActivity publish = (ProductionStepActivity) App.follow(publishIntent);
        takePhoto(publish);

        // the curve, chosen from the user's curves
        publish.findViewById(R.id.add_curve).performClick();
        Intent chooseIntent = App.nextStarted(publish);
        ChooseCurveActivity choose = (ChooseCurveActivity) App.follow(chooseIntent);
        // Waits for the chooser's first page, which holds only the user's one curve.
        App.waitFor(() -> choose.curvePage.data.size() == 1, 5000);
        assertTrue(App.texts(choose).contains("2 sections"));
        // Clicks list position 1 without a row view; the chosen curve goes back with the chooser's
        // result.
        choose.listView.performItemClick(null, 1, 0);
        answer(publish, chooseIntent, choose);
        assertEquals("Slow rise", ((android.widget.TextView) publish.findViewById(R.id.recipe_curve_name)).getText().toString());
        assertEquals("2 sections", ((android.widget.TextView) publish.findViewById(R.id.recipe_curve_count)).getText().toString());
        // 20 plus 25 minutes gives "45 min".
        assertEquals("45 min", ((android.widget.TextView) publish.findViewById(R.id.recipe_curve_duration)).getText().toString());

        // the preview shows the recipe as it will be published
        publish.findViewById(R.id.preview_text).performClick();
        // The preview starts from the publish screen and shows the draft's name.
        PreviewRecipeActivity preview = (PreviewRecipeActivity) App.follow(publish);
        App.idle(100);
        assertTrue(App.texts(preview).contains("Slow bread"));

        // with a curve, publishing asks for the price first
        App.tapTitleRight(publish.findViewById(R.id.recipe_title_view));
        // With a curve attached, the recipe is sent only after the price dialog's confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        App.waitFor(() -> backend.store.all("recipes").size() == 1, 10000);
        JsonObject recipe = backend.store.all("recipes").get(0);
        assertEquals("Slow bread", recipe.get("recipe_name").getAsString());
        assertEquals(1, recipe.getAsJsonObject("curve").get("curve_id").getAsInt());
        assertEquals(1, recipe.get("recipe_type").getAsInt());
    }
}
