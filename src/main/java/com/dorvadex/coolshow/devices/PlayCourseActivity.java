/*
 * Shows a four-image tutorial advanced by one button, then forwards to BakeControlActivity.
 * stepIndex counts clicks from 0 to 3; reaching 3 marks the course completed, and finish clears
 * the "IsPlayCourse" preference only in that case, so leaving early leaves the preference as it
 * was.
 */
package com.dorvadex.coolshow.devices;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;

public class PlayCourseActivity extends BaseActivity implements View.OnClickListener {

    private Button nextButton;
    private FrameLayout container;
    private ImageView courseImage;
    private boolean courseCompleted=false;
    private int stepIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_course_activity_layout);
        initViews();
    }

    private void initViews() {
        container = (FrameLayout) findViewById(R.id.play_course_container_view);
        courseImage = (ImageView) findViewById(R.id.play_course_image);
        nextButton = (Button) findViewById(R.id.play_course_next_button);
        nextButton.setOnClickListener(this);
    }

    private void clearPlayCourseFlag() {
        // commit writes the preference synchronously before finish continues.
        BaseApplication.getPreferences().edit().putBoolean("IsPlayCourse", false).commit();
    }
    /**
     * Maps stepIndex 0 to 3 onto the four images; any other value keeps the current image. Each
     * call also pins the button to bottom centre with margins of 200, 200, 200 and 110 pixels.
     */
    private void updateImage() {
        switch (stepIndex){
            case 0:
                courseImage.setImageResource(R.drawable.tryplay_1);
                break;
            case 1:
                courseImage.setImageResource(R.drawable.tryplay_2);
                break;
            case 2:
                courseImage.setImageResource(R.drawable.tryplay_3);
                break;
            case 3:
                courseImage.setImageResource(R.drawable.tryplay_4);
                break;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(nextButton.getLayoutParams());
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        params.setMargins(200, 200, 200, 110);
        nextButton.setLayoutParams(params);
    }
    @Override
    public void finish() {

        if(courseCompleted){
            clearPlayCourseFlag();
        }
        super.finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.play_course_next_button:
                container.setForegroundGravity(Gravity.BOTTOM|Gravity.CENTER);
                // Trace: clicks one to three move stepIndex from 0 to 3 and show images two to
                // four, the third click also marking completion; the fourth click reuses the
                // launch intent, extras included, to open BakeControlActivity and then finishes.
                if(stepIndex < 3){
                    stepIndex++;
                    if (stepIndex == 3){
                        courseCompleted = true;
                    }
                    updateImage();
                } else if(stepIndex == 3){

                    Intent intent = getIntent();
                    intent.setClass(this,BakeControlActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }
}
