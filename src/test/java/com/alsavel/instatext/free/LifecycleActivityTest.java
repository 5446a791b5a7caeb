/*
 * Checks that LifecycleActivity passes its create, start, stop and destroy events to a registered
 * listener once each and in order. The same listener is added twice, so a single call per event
 * shows that the repeated add is ignored. Events the listener doesn't override append nothing.
 */
package com.alsavel.instatext.free;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleActivityTest {

	@Test
	public void forwardsEachEventOnceInOrder() {
		final StringBuilder heard = new StringBuilder();
		LifecycleAdapter listener = new LifecycleAdapter() {
			@Override
			public void onCreate(LifecycleActivity a) { heard.append("create "); }
			@Override
			public void onStart(LifecycleActivity a) { heard.append("start "); }
			@Override
			public void onStop(LifecycleActivity a) { heard.append("stop "); }
			@Override
			public void onDestroy(LifecycleActivity a) { heard.append("destroy"); }
		};
		ActivityController<LifecycleActivity> controller = Robolectric.buildActivity(LifecycleActivity.class);
		controller.get().addListener(listener);
		controller.get().addListener(listener);
		// The controller never resumes or pauses, so these four callbacks are the only ones
		// driven.
		controller.create().start().stop().destroy();
		assertEquals("create start stop destroy", heard.toString());
	}
}
