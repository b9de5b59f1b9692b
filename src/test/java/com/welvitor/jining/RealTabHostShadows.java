/*
 * Holds two @Implements classes with no shadow methods. When registered through @Config, they take
 * the place of Robolectric's own TabHost and TabSpec shadows, so the framework's TabHost code runs
 * unchanged.
 */
package com.welvitor.jining;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Empty shadows that replace Robolectric's built-in TabHost shadow, so the real TabHost runs (indicators,
 * content switching). Use with @Config(shadows = {RealTabHostShadows.RealTabHost.class, RealTabHostShadows.RealTabSpec.class}).
 */
public final class RealTabHostShadows {
	private RealTabHostShadows() {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
