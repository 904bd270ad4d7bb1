package com.draviza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.draviza.sdk.DravizaSdk.DravizaSdkInitStatus;
import com.draviza.sdk.delegates.DravizaSdkInitializationListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DravizaSdkTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    /** A listener of the given type that records each call as "method[args]". */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            events.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        }));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initFailsOnEmptyAppIdThenSucceedsWhenCalledAgain() {
        DravizaSdk sdk = DravizaSdk.getInstance();
        sdk.init(activity, "", false, true, SDKPlatform.Android, recorder(DravizaSdkInitializationListener.class));
        assertEquals(DravizaSdkInitStatus.Processing, sdk.getDravizaSdkInitStatus());
        assertFalse(sdk.isInitSuccess());
        idle();
        assertEquals(DravizaSdkInitStatus.Failed, sdk.getDravizaSdkInitStatus());
        assertFalse(sdk.isInitSuccess());
        assertEquals(List.of("onInitializationError[App id is missing]"), events);

        sdk.init(activity, "app-1", false, true, SDKPlatform.Android, null);
        idle();
        assertEquals(DravizaSdkInitStatus.Success, sdk.getDravizaSdkInitStatus());
        assertTrue(sdk.isInitSuccess());
    }
}
