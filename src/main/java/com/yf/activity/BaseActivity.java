/*
 * Base screen that fills annotated view fields by reflection each time setContentView runs. It
 * also ties the screen's EventBus registration to onCreate and onDestroy. Because every live
 * screen is registered, one FinishEvent post can close several screens at once.
 */
package com.yf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.yf.event.FinishEvent;
import com.yf.util.FindView;
import com.yf.util.InternetHelper;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's screens: fills the @FindView fields once the content view is set, keeps the
 * screen registered with EventBus while it lives and closes it on FinishEvent.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the screen; onDestroy unregisters it, so the bus never
        // keeps a destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Views exist only after the layout is inflated, so the fields are filled here and not in
        // onCreate.
        findViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        findViews();
    }

    private void findViews() {
        // Walks from the concrete class up to, but not including, BaseActivity, because
        // getDeclaredFields does not return inherited fields.
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                FindView findView = field.getAnnotation(FindView.class);
                if (findView == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // A field whose id is not in the layout receives null.
                    field.set(this, findViewById(findView.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public void onEventMainThread(FinishEvent event) {
        // A go-home event closes every screen except the task root; any other event type closes
        // all screens, the root included.
        if (event.getType() != FinishEvent.FINISH_GO_BACK_HOME || !isTaskRoot()) {
            finish();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** 0 when there is no network. */
    public int getNetState(Context context) {
        return InternetHelper.getNetState(context);
    }
}
