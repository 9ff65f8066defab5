/*
 * A non-cancelable dialog built from the gbshoukaidiaolog layout with two clickable texts. Tapping
 * yinlian opens GbLoadWebActivity with a fixed address in the gbfind extra and leaves the dialog
 * open. Tapping btsure dismisses the dialog and then calls the ConfirmClick listener. setListener
 * has to be called before the user can tap btsure, because that handler calls the listener without
 * a null check.
 */
package com.symeren.tesadkcln.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.symeren.tesadkcln.GbLoadWebActivity;
import com.symeren.tesadkcln.R;

public class ShouKaiDialog extends Dialog {
    TextView yinlian;
    TextView btsure;
    /**
     * This is the Context given to the constructor, and it is used to start the web activity.
     */
    Context mcontext;
    /**
     * Set only through setListener and read only in btsure's click handler.
     */
    ConfirmClick listener;

    public ShouKaiDialog(Context context) {
        super(context);
        this.mcontext = context;
    }

    public ShouKaiDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mcontext = context;
    }

    protected ShouKaiDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mcontext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbshoukaidiaolog);
        yinlian =  this.findViewById(R.id.yinlian);
        btsure =  this.findViewById(R.id.btsure);
        // Back presses and outside taps cannot close the dialog, so btsure is the only control
        // here that dismisses it.
        setCancelable(false);
        yinlian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // No new-task flag is added, so the Context given to the constructor must be one
                // that can start an activity directly.
                Intent intent =  new Intent(mcontext,GbLoadWebActivity.class);
                intent.putExtra("gbfind","https://promo.example/home");
                mcontext.startActivity(intent);

            }
        });
        btsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener is notified.
                ShouKaiDialog.this.dismiss();
                listener.iknow();
            }
        });
    }

    public void setListener(ConfirmClick listener) {
        this.listener = listener;
    }



    public interface  ConfirmClick{
        void  iknow();
    }
}
