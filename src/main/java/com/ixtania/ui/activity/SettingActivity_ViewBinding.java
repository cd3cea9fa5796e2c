/*
 * Connects SettingActivity to its layout: the constructor looks up four views into the activity's
 * fields and gives seven row views a debouncing click listener that calls target.onViewClicked,
 * and unbind() undoes all of it. The one-argument constructor searches the window's decor view,
 * while the two-argument one accepts any root view. The seven row views are kept in fields only so
 * unbind can detach their listeners. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.ixtania.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtania.R;
import com.ixtania.widgets.WorldCupFloatView;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; once it is null the bindings count as cleared.
     */
    private SettingActivity target;
    /**
     * Kept only so unbind can remove this row's click listener; the six row fields below serve the
     * same purpose.
     */
    private View viewChangePsd;
    private View viewChangeLanguage;
    private View viewFeedback;
    private View viewAbout;
    private View viewClearCache;
    private View viewCheckUpdate;
    private View viewLoginOut;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // The decor view is the search root, so the activity's layout must already be set when
        // this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error message.
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
        // Bound as a plain View, so any view type with this id is accepted.
        target.versionUpdateIcon = Utils.findRequiredView(source, R.id.versionUpdateIcon, "field 'versionUpdateIcon'");
        target.worldCupFloatView = Utils.findRequiredViewAsType(source, R.id.worldCupFloatView, "field 'worldCupFloatView'", WorldCupFloatView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_click_change_psd, "method 'onViewClicked'");
        viewChangePsd = view;
        // A debouncing listener drops a click that arrives right after one it has just handled, so
        // one tap cannot run onViewClicked twice; all seven rows share that method, which tells
        // them apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_click_change_language, "method 'onViewClicked'");
        viewChangeLanguage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_click_feedback, "method 'onViewClicked'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_click_about, "method 'onViewClicked'");
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_click_clear_cache, "method 'onViewClicked'");
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_click_check_update, "method 'onViewClicked'");
        viewCheckUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_click_login_out, "method 'onViewClicked'");
        viewLoginOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // Guards against a second unbind, which would otherwise reach the listener fields already
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCacheSize = null;
        target.tvCurrentVersion = null;
        target.versionUpdateIcon = null;
        target.worldCupFloatView = null;

        // Listeners are removed before the references are dropped because each anonymous listener
        // captures target, and the views would otherwise keep the activity reachable.
        viewChangePsd.setOnClickListener(null);
        viewChangePsd = null;
        viewChangeLanguage.setOnClickListener(null);
        viewChangeLanguage = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
        viewCheckUpdate.setOnClickListener(null);
        viewCheckUpdate = null;
        viewLoginOut.setOnClickListener(null);
        viewLoginOut = null;
    }
}
