package productdetail;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.SizeGuideActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import sizechart.SizeChart;

/**
 * Tapping the size chart row of the product detail screen opens the chart's page, under the
 * chart's title, in the size guide screen.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Theme1ProductDetailActivity activity;
    public final SizeChart sizeChart;

    public ActionClickListener(Theme1ProductDetailActivity activity, SizeChart sizeChart) {
        this.activity = activity;
        this.sizeChart = sizeChart;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), SizeGuideActivity.class);
        intent.putExtra("url", sizeChart.getUrl());
        intent.putExtra("title", sizeChart.getTitle());
        view.getContext().startActivity(intent);
    }
}
