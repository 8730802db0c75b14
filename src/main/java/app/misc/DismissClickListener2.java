package app.misc;

import android.view.View;

public class DismissClickListener2 implements View.OnClickListener {
    public final DialogHolder holder;
    public final Runnable onDismiss;

    public DismissClickListener2(DialogHolder holder, Runnable onDismiss) {
        this.holder = holder;
        this.onDismiss = onDismiss;
    }

    @Override
    public void onClick(View v) {
        holder.owner.dialog.dismiss();
        onDismiss.run();
    }
}
