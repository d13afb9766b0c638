package com.galrifen.actuel.komerc.trgovackiputnik.fragments;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.galrifen.actuel.komerc.trgovackiputnik.R;

/**
 * Settings in the default shared preferences: the server's host ("serverUri") and
 * SettingItems.autoDokument.
 */
public class PreferencesFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Edits land in the default preferences but take effect only at the next login, which is
        // when host_r is set.
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }
}
