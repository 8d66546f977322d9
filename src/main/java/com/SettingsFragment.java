/*
 * Builds a settings screen with two switches and a vault entry. Each switch is set from
 * SettingsStore when the view is created, and both values are written back only when the save view
 * is tapped, so toggling alone stores nothing. Tapping the vault row starts FirstActivity through
 * the inherited openActivity.
 */
package com;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.videogo.movieplayer.hdvideoplayer.R;
import com.videogo.movieplayer.hdvideoplayer.UI.videovault.FirstActivity;
import com.videogo.movieplayer.hdvideoplayer.widgets.CustomTextView;

public class SettingsFragment extends BaseFragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment returns the view and
        // the framework attaches it.
        View v = inflater.inflate(R.layout.fragment_three, parent, false);

        final CustomTextView save = v.findViewById(R.id.save);
        final Switch autoRotated = v.findViewById(R.id.switch_autorotated);
        final Switch resume = v.findViewById(R.id.switch_resume);
        LinearLayout vault = v.findViewById(R.id.vault);

        // A stored "0" means the option is switched on
        String rotate = SettingsStore.getStringOrZero(getContext(), "AUTO_ROTATED");
        // Only an exact "0" turns the switch on; "1" or any other stored string leaves it off.
        if (rotate.equals("0"))
            autoRotated.setChecked(true);
        else
            autoRotated.setChecked(false);

        String resumer = SettingsStore.getStringOrZero(getContext(), "SHOW_RESUME");
        if (resumer.equals("0"))
            resume.setChecked(true);
        else
            resume.setChecked(false);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both keys are written on every save, whichever switch changed, using the same
                // encoding as the load: checked stores "0" and unchecked stores "1".
                if(autoRotated.isChecked()){
                    SettingsStore.putStringQuiet(getContext(), "AUTO_ROTATED", "0");
                }else {
                    SettingsStore.putStringQuiet(getContext(), "AUTO_ROTATED", "1");
                }
                if(resume.isChecked()){
                    SettingsStore.putStringQuiet(getContext(), "SHOW_RESUME", "0");
                }else {
                    SettingsStore.putStringQuiet(getContext(), "SHOW_RESUME", "1");
                }
                // The toast is shown after both writes without checking their outcome.
                Toast.makeText(getContext(), "Your Change is Saved Successfully", Toast.LENGTH_LONG).show();
            }
        });

        vault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FirstActivity.class);
                openActivity(intent);
            }
        });
        return v;
    }
}
