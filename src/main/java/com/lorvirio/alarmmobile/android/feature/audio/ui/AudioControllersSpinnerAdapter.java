/*
 * Displays a list of text labels in a Spinner using the audio_selector layout with a dropdown
 * arrow. The constructor hands the base adapter the accent colour from the branding manager, the
 * spinner, the audio_selector layout, the shared spinner_item_with_drawable layout and the labels.
 * getView reuses recycled views and keeps a ViewHolder in each view's tag, so it looks up child
 * views only once per inflated view.
 */
package com.lorvirio.alarmmobile.android.feature.audio.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.commonui.view.adapter.BrandedSpinnerAdapter;

import java.util.List;

public class AudioControllersSpinnerAdapter extends BrandedSpinnerAdapter {

    public AudioControllersSpinnerAdapter(AlarmApplication application, Spinner spinner,
                                   List<String> spinnerItemLabels) {

        // The accent colour is resolved against the spinner's own context before the base class is
        // built, so the colour matches the screen the spinner sits on.
        super(application.getBrandingManager().getAccentColor(spinner.getContext()),
                spinner, R.layout.audio_selector, com.lorvirio.alarmmobile.commonui.R.layout.spinner_item_with_drawable,
                spinnerItemLabels);
    }

    @Override
    public View getView(int position,
                        View convertView,
                        ViewGroup parent) {

        View vi = convertView;
        // A new view is inflated only when there is no recycled one. The holder goes into the tag
        // so that later calls skip findViewById.
        if (vi == null) {
            vi = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.audio_selector, parent, false);
            vi.setTag(new AudioControllersSpinnerAdapter.ViewHolder(vi));
        }

        AudioControllersSpinnerAdapter.ViewHolder vh = (AudioControllersSpinnerAdapter.ViewHolder) vi.getTag();
        // The holder is always read from the tag. This works because every view that reaches this
        // line was either just tagged or was tagged when it was first inflated.
        vh.update(getItem(position).getText());
        return vi;
    }

    private class ViewHolder {
        TextView mmText;

        public ViewHolder(View vi) {
            mmText = (TextView) vi.findViewById(R.id.audio_item_text);
            ImageView imgArrow = (ImageView) vi.findViewById(R.id.audio_item_arrow);
            // The arrow image is the same for every item, so it is set once when the holder is
            // built rather than on each update.
            imgArrow.setImageResource(R.drawable.icn_dropdown_arrow);
        }

        public void update(String zoneName) {
            mmText.setText(zoneName);
        }
    }
}
