/*
 * Collects a record from a bottom sheet: six free-text fields plus an in/out toggle held in
 * inOrOut. The two toggle labels switch inOrOut and recolour both cards so that only the chosen
 * one is highlighted. Save reads every field as a raw string and hands them, with the toggle as
 * "0" or "1", to the listener, then dismisses. Close, back and outside taps dismiss without
 * calling the listener, so any text entered is dropped.
 */
package com.peltevo.shugg.custom;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.peltevo.shugg.R;

import java.util.Objects;

public class RemarkStateDialog extends Dialog implements View.OnClickListener {

    Activity activity;

    private EditText number;
    private EditText length;
    private EditText diameter;
    private EditText weight;
    private EditText company;
    private EditText remark;

    private CardView outCard;
    private TextView outTxt;
    private CardView inCard;
    private TextView inTxt;

    /**
     * 0 selects out and 1 selects in; it starts at 0, but onCreate does not recolour the cards, so
     * their first look comes from the layout.
     */
    private int inOrOut = 0;
    private RebarRemarkDataListener rebarRemarkDataListener;
    public RemarkStateDialog(Activity context, RebarRemarkDataListener rebarRemarkDataListener) {
        super(context);
        activity = context;
        this.rebarRemarkDataListener = rebarRemarkDataListener;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remark);
        outCard = (CardView) findViewById(R.id.dialog_rebar_out_card);
        outTxt = (TextView) findViewById(R.id.dialog_rebar_out_txt);
        inCard = (CardView) findViewById(R.id.dialog_rebar_in_card);
        inTxt = (TextView) findViewById(R.id.dialog_rebar_in_txt);

        number = (EditText) findViewById(R.id.dialog_rebar_number);
        length = (EditText) findViewById(R.id.dialog_rebar_length);
        diameter = (EditText) findViewById(R.id.dialog_rebar_diameter);
        weight = (EditText) findViewById(R.id.dialog_rebar_weight);
        company = (EditText) findViewById(R.id.dialog_rebar_company);
        remark = (EditText) findViewById(R.id.dialog_rebar_remark);



        findViewById(R.id.dialog_rebar_close).setOnClickListener(this);
        // Click listeners sit on the label TextViews, not on the CardViews around them, so only a
        // tap on the label text changes the toggle.
        findViewById(R.id.dialog_rebar_in_txt).setOnClickListener(this);
        findViewById(R.id.dialog_rebar_out_txt).setOnClickListener(this);
        findViewById(R.id.dialog_rebar_save).setOnClickListener(this);
        // Back and outside taps dismiss like the close button, so nothing reaches the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width=WindowManager.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.ActionSheetDialogStyle);
        Objects.requireNonNull(getWindow()).setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_rebar_close:

                // Closes without reading the fields or calling the listener.
                dismiss();
                break;
            case R.id.dialog_rebar_in_txt:
                inOrOut = 1;
                // With inOrOut now 1, the in card gets the blue highlight and white text, and the
                // out card goes grey with grey text.
                inCard.setCardBackgroundColor(inOrOut == 1? Color.parseColor("#007AFF"):Color.parseColor("#E2E2E2") );
                inTxt.setTextColor(inOrOut == 1?Color.parseColor("#FFFFFF"):Color.parseColor("#777777") );
                outCard.setCardBackgroundColor(inOrOut == 0? Color.parseColor("#007AFF"):Color.parseColor("#E2E2E2") );
                outTxt.setTextColor(inOrOut == 0?Color.parseColor("#FFFFFF"):Color.parseColor("#777777") );
                break;
            case R.id.dialog_rebar_out_txt:
                inOrOut = 0;
                // With inOrOut now 0, the ternaries reverse the colours: the out card is
                // highlighted and the in card is greyed.
                inCard.setCardBackgroundColor(inOrOut == 1? Color.parseColor("#007AFF"):Color.parseColor("#E2E2E2") );
                inTxt.setTextColor(inOrOut == 1?Color.parseColor("#FFFFFF"):Color.parseColor("#777777") );
                outCard.setCardBackgroundColor(inOrOut == 0? Color.parseColor("#007AFF"):Color.parseColor("#E2E2E2") );
                outTxt.setTextColor(inOrOut == 0?Color.parseColor("#FFFFFF"):Color.parseColor("#777777") );
                break;
            case R.id.dialog_rebar_save:
                // With no listener, save does nothing and the sheet stays open.
                if(rebarRemarkDataListener != null){
                    // Fields are read unchecked, so an empty field is passed as an empty string
                    // and numeric fields are not parsed.
                    String numberS = number.getText().toString();
                    String lengthS = length.getText().toString();
                    String diameterS = diameter.getText().toString();
                    String weightS = weight.getText().toString();
                    String companyS = company.getText().toString();
                    String remarkS = remark.getText().toString();
                    if(rebarRemarkDataListener != null){
                        // Concatenation turns the toggle into the string "0" or "1" for the first
                        // argument.
                        rebarRemarkDataListener.dataListener( inOrOut + "", numberS, lengthS, diameterS, weightS, companyS, remarkS);
                    }
                    // Dismisses only after the listener has received the data.
                    dismiss();
                }
                break;
        }
    }

    public interface RebarRemarkDataListener{
        /**
         * Arguments arrive in this order: toggle ("0" out, "1" in), then the six field texts
         * exactly as typed.
         */
        void dataListener(String inOut, String number, String length, String diameter, String weight, String company, String remark);
    }
}
