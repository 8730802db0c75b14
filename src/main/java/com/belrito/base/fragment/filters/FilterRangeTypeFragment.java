package com.belrito.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.BaseFragment;

import app.belrito.dispatch.TagCallback;
import app.model.FilterDefinition;
import app.rangebar.OnRangeChangeListener;
import app.transport.CallbackAdapter;

/**
 * A range filter on the filter screen: two bars choose the lowest and the highest value between the
 * filter's min and max, labelled (in the app currency for prices), and the range chosen goes to the
 * filter screen.
 */
public class FilterRangeTypeFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener {

    public FilterDefinition filter;
    public TextView minValueText;
    public TextView maxValueText;
    public SeekBar minBar;
    public SeekBar maxBar;
    public OnRangeChangeListener rangeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_range, container, false);
        minValueText = view.findViewById(R.id.minValueText);
        maxValueText = view.findViewById(R.id.maxValueText);
        minBar = view.findViewById(R.id.minSeekBar);
        maxBar = view.findViewById(R.id.maxSeekBar);
        int span = (int) Math.ceil(filter.max - filter.min);
        minBar.setMax(span);
        maxBar.setMax(span);
        maxBar.setProgress(span);
        new TagCallback(this).setPriceRangeText(low(), high());
        rangeListener = new CallbackAdapter(this);
        minBar.setOnSeekBarChangeListener(this);
        maxBar.setOnSeekBarChangeListener(this);
        return view;
    }

    private Integer low() {
        return (int) filter.min + minBar.getProgress();
    }

    private Integer high() {
        return (int) filter.min + maxBar.getProgress();
    }

    /** A bar moved: the other follows when they would cross; the labels and the chosen range change. */
    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (minBar.getProgress() > maxBar.getProgress()) {
            (bar == minBar ? maxBar : minBar).setProgress(progress);
        }
        rangeListener.updateRangeLabels(low(), high());
        ((CommonFiltersActivity) getActivity()).setRange(filter.key, low(), high());
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        // the range is taken as the bar moves
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // the range is taken as the bar moves
    }
}
