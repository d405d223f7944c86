/*
 * Sets up the home layout and wires its camera button to a ClickDispatcher; handleClick starts
 * CameraActivity from the activity it is given.
 */
package com.brilevel.horns.camera.motion.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brilevel.horns.camera.R;

import app.ui.ClickDispatcher;

/**
 * Home screen; its button opens the camera screen.
 */
public class Home8Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home8);
        findViewById(R.id.button_open_camera).setOnClickListener(new ClickDispatcher(this, 2));
    }

    /**
     * Launches from the activity passed in, not from this instance.
     */
    public void handleClick(Home8Activity activity) {
        activity.startActivity(new Intent(activity, CameraActivity.class));
    }
}
