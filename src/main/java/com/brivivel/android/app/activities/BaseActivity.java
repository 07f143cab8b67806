/*
 * Fragments reach the shared services through this activity. It is injected from the App graph and
 * exposes the houston provider, the briefcase helper and the briefcase event id through getters.
 * The fragment in content_frame must be a BaseAppFragment, because title and back handling cast it
 * to that type and call it.
 */
package com.brivivel.android.app.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toolbar;

import com.brivivel.android.app.App;
import com.brivivel.android.app.annotations.BriefcaseEventId;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.home.HomeFragment;
import com.brivivel.android.app.providers.BriefcaseHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.ghc_2014.R;

import javax.inject.Inject;

/**
 * The launcher: a toolbar over one content frame, which starts on the home list. Every screen
 * replaces the content and goes on the back stack; the toolbar title follows the shown screen.
 */
public class BaseActivity extends FragmentActivity {
    @Inject HoustonProvider houstonProvider;
    @Inject BriefcaseHelper briefcaseHelper;
    @Inject @BriefcaseEventId String briefcaseEventId;

    private Toolbar toolbar;

    /**
     * Injection comes before the home fragment is added, because the home list reads the briefcase
     * helper through getBriefcaseHelper.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).inject(this);
        setContentView(R.layout.activity_base);
        toolbar = findViewById(R.id.toolbar);
        setActionBar(toolbar);

        // The listener fires after each push or pop, so the toolbar title tracks whichever screen
        // is now in content_frame.
        getSupportFragmentManager().addOnBackStackChangedListener(this::updateTitle);
        // The home list is added only on a fresh start. After a restore, the fragment manager
        // brings back the screen that was shown, and adding here would put a second home list on
        // top.
        if (savedInstanceState == null) {
            // commitNow adds the fragment at once, so updateTitle below finds a fragment in
            // content_frame instead of null.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, new HomeFragment())
                    .commitNow();
        }
        updateTitle();
    }

    private BaseAppFragment getCurrentFragment() {
        return (BaseAppFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private void updateTitle() {
        toolbar.setTitle(getCurrentFragment().getTitle(this));
    }

    /**
     * Replacing the screen and recording it on the back stack lets Back or closeFragment return to
     * the previous screen. commit runs later, and the title changes when the back-stack listener
     * fires.
     */
    public void switchContent(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void switchInnerFragment(Fragment fragment) {
        switchContent(fragment);
    }

    @Override
    public void onBackPressed() {
        // A screen can refuse Back by overriding isBackAllowed, and the press is then dropped.
        if (getCurrentFragment().backAllowed()) {
            super.onBackPressed();
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public int getAppColor() {
        return getResources().getColor(R.color.app_color);
    }

    public HoustonProvider getHoustonProvider() {
        return houstonProvider;
    }

    public BriefcaseHelper getBriefcaseHelper() {
        return briefcaseHelper;
    }

    public String getBriefcaseEventId() {
        return briefcaseEventId;
    }
}
