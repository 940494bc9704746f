/*
 * A row widget that inflates custom_mapimageview into itself and fills a key label, a value shown
 * either as an image or as text, and an arrow. The constructor looks up the four child views
 * before init reads the MapImageView XML attributes, so those ids must exist in the layout. The
 * public methods change the key, value text, image and visibility after inflation, and getImage
 * switches the row back to showing the image.
 */
package com.cyrovo.childcare.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.common.R;

public class MapImageView extends RelativeLayout {

    private TextView textKey;
    private ImageView imageValue;
    private TextView textV;
    private ImageView arrow;

    public MapImageView(Context context) {
        this(context, null);
    }

    public MapImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_mapimageview, this);
        textKey = (TextView) findViewById(R.id.mapimageview_key);
        textV = (TextView) findViewById(R.id.mapimageview_textvalue);
        imageValue = (ImageView) findViewById(R.id.mapimageview_value);
        arrow = (ImageView) findViewById(R.id.mapimageview_arrow);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Attributes absent from XML come back null, so the matching views keep what the layout
        // gave them; editable defaults to true and the two colors default to the given hex values.
        TypedArray tArr = getContext().obtainStyledAttributes(attrs, R.styleable.MapImageView);
        String key = tArr.getString(R.styleable.MapImageView_imageKey);
        Drawable value = tArr.getDrawable(R.styleable.MapImageView_imageValue);
        String textValue = tArr.getString(R.styleable.MapImageView_imageTextValue);
        boolean editable = tArr.getBoolean(R.styleable.MapImageView_imgeditable, true);
        int keyColor = tArr.getColor(R.styleable.MapImageView_imageKeyColor, Color.parseColor("#333333"));
        int textValueColor = tArr.getColor(R.styleable.MapImageView_imageTextValueColor,Color.parseColor("#B0B3B1") );
        if(key != null){
            textKey.setText(key);
            textKey.setTextColor(keyColor);
        }
        if(value != null){
            imageValue.setImageDrawable(value);
        }
        // A text value wins over an image value: the image is removed from the layout (GONE) and
        // the text view is shown instead.
        if(textValue != null){
            imageValue.setVisibility(View.GONE);
            textV.setText(textValue);
            textV.setVisibility(View.VISIBLE);
            textV.setTextColor(textValueColor);
        }
        // A non-editable row drops the arrow and pins the image to the parent's right edge; only
        // the image's layout params get the rule, so the text view is not moved.
        if(!editable){
            arrow.setVisibility(View.GONE);
            ((LayoutParams)imageValue.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        // Every attribute is read before the TypedArray is recycled, and it is not used
        // afterwards.
        tArr.recycle();
    }

    public void hideValue(boolean b){
        if(b){
            // INVISIBLE keeps the image's space in the row, unlike the GONE used elsewhere.
            imageValue.setVisibility(View.INVISIBLE);
        }else{
            imageValue.setVisibility(View.VISIBLE);
        }
    }

    public String getTextKey() {
        return textKey.getText().toString();
    }

    public void setTextKey(String textKey) {
        this.textKey.setText(textKey);
    }

    public void setTextValue(String textValue) {
        // A non-null value sets the text but does not make the text view visible, so it only
        // appears if the view is already shown.
        if(textValue != null){
            textV.setText(textValue);
        }else{
            textV.setVisibility(View.GONE);
        }
    }

    public void setImageValue(Drawable drawable){
        imageValue.setImageDrawable(drawable);
    }

    public ImageView getImage(){
        // The visibility swap is posted to the text view's message queue, so it runs after this
        // method returns; callers get the ImageView at once and can set its drawable before it
        // shows.
        textV.post(new Runnable() {
            @Override
            public void run() {
                textV.setVisibility(View.GONE);
                imageValue.setVisibility(VISIBLE);
            }
        });
        return imageValue;
    }
}
