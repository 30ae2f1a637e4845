package com.mivino.appiconchange;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a FancyCoverFlow: subclasses build each item in getCoverFlowItem.
 */
public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    @Override
    public final View getView(int i, View reusableView, ViewGroup viewGroup) {
        return getCoverFlowItem(i, reusableView, viewGroup);
    }

    public abstract View getCoverFlowItem(int position, View reusableView, ViewGroup parent);
}
