package com.zendetor.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.server.JobServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.util.function.Consumer;

/**
 * Each test starts as a fresh install, against the backend stand-in on a free loopback port (app.server).
 */
public class AppRule extends ExternalResource {

    /**
     * Public so tests can seed data into the server and read it back.
     */
    public JobServer server;

    @Override
    protected void before() throws Throwable {
        // Blankj's SPUtils and SystemConst keep their state in statics, which outlive one test's application
        SPUtils.getInstance().clear(true);
        SystemConst.setConfig(new ConfigBean());
        // Port 0 lets the server pick any free port, so parallel runs don't collide.
        server = new JobServer(0);
        // The app reads its backend address from this property, so it must be set before any
        // activity starts.
        System.setProperty("app.server", server.baseUrl());
    }

    @Override
    protected void after() {
        // Stops the server so each test releases its port.
        server.stop();
    }

    /** Lets the network and the main looper run for the given time. */
    public static void settle(long millis) {
        // Wall-clock loop: the main looper is drained every 10 ms so responses arriving on other
        // threads get handled. A final idle runs whatever was posted during the last sleep.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a filter, runs the chooser it opens and hands the chooser's result back to the main activity. */
    public static <A extends Activity> void choose(Activity main, View filter, Class<A> cls, Consumer<A> pick) {
        // The filter must start an activity for result. Otherwise the next line dereferences null.
        filter.performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), request.getComponent().getClassName());
        // Built from the request intent itself, so the chooser sees the extras main sent.
        A chooser = Robolectric.buildActivity(cls, request).setup().get();
        settle(200);
        pick.accept(chooser);
        // pick must make the chooser finish, or there is no result to return.
        assertTrue(chooser.isFinishing());
        // Delivers the chooser's code and data to main's onActivityResult under the original
        // request.
        shadowOf(main).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        settle(300);
    }
}
