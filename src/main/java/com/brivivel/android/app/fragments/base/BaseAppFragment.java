/*
 * Serves as the base of the app's screens. It inflates the subclass's layout, binds views with
 * ButterKnife, injects Injectable subclasses from the App graph, and keeps two subscription groups
 * with different lifetimes. Subclasses also get the app config, a helper that fills the shared
 * list layout, and a way to pop themselves off the back stack.
 */
package com.brivivel.android.app.fragments.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brivivel.android.app.App;
import com.brivivel.android.app.activities.BaseActivity;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.utils.Injectable;
import com.brivivel.ghc_2014.R;
import com.hannesdorfmann.fragmentargs.FragmentArgs;

import java.util.List;

import butterknife.ButterKnife;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A screen of BaseActivity. Arguments and injected fields are set before a subclass's onCreate
 * body runs, and views are bound before its onViewCreated body runs.
 */
public abstract class BaseAppFragment extends Fragment {
    /**
     * This group lives until onDestroy, where it is unsubscribed for good. A CompositeSubscription
     * that is already unsubscribed also unsubscribes anything added to it later.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * This group is tied to the view. It is cleared in onDestroyView, which unsubscribes its
     * members but leaves the group usable for the next view.
     */
    private final CompositeSubscription viewSubscriptions = new CompositeSubscription();

    protected abstract int getLayoutResId();

    public String getTitle(Context context) {
        return context.getString(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
        // Only Injectable subclasses are injected, and each must also appear in AppModule's
        // injects list, or the graph rejects it.
        if (this instanceof Injectable) {
            ((App) getActivity().getApplication()).inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
    }

    @Override
    public void onDestroyView() {
        // The view subscriptions are cleared before ButterKnife.reset, so none of them runs
        // against views that are being unbound.
        viewSubscriptions.clear();
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    protected AppStageConfig getConfig() {
        // toBlocking().first() waits on the calling thread for the first config the provider
        // emits. It throws if the observable completes without emitting one.
        return getBaseActivity().getHoustonProvider().getApplicationConfig().toBlocking().first();
    }

    // Shows the rows in the list of fragment_list, the layout that the list screens share.
    protected ListView showRows(View view, List<String> rows) {
        final ListView list = view.findViewById(R.id.list);
        // ArrayAdapter keeps the rows list it is given, so a caller that later changes that list
        // and calls notifyDataSetChanged sees the new rows.
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        return list;
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    protected void addViewSubscription(Subscription subscription) {
        viewSubscriptions.add(subscription);
    }

    protected void closeFragment() {
        // Pops the newest back-stack entry. For a screen pushed by BaseActivity.switchContent,
        // that returns to the previous screen.
        getFragmentManager().popBackStack();
    }

    protected boolean isBackAllowed() {
        return true;
    }

    // Lets the activity ask isBackAllowed, which subclasses override as protected.
    public final boolean backAllowed() {
        return isBackAllowed();
    }
}
