/*
 * Shows the notification settings page: two toggle views for the listener and charge
 * notifications, and two buttons that open PetDetailsActivity. Tapping a toggle flips its selected
 * state and refreshes its label. It also saves the new value in the JUZHEN_Account_DATA
 * preferences as ListenerNotify or ChargeNotify and broadcasts a matching SHOW or HIDE action.
 * onCreateView and onResume read the current values from AccountPrefs, so the toggles show changes
 * made elsewhere each time the page returns.
 */
package com.hh.tippaster.ui.livinggroup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hh.tippaster.R;

import app.common.util.AccountPrefs;

public class NotifyFragment extends Fragment {

    @BindView(R.id.tv_listenerSwitch)
    public TextView tv_listenerSwitch;

    @BindView(R.id.tv_chargeSwitch)
    public TextView tv_chargeSwitch;

    public Unbinder unbinder;


    @OnClick({R.id.firstButton, R.id.secondButton, R.id.tv_listenerSwitch, R.id.tv_chargeSwitch})
    public void clickView(View view) {
            switch (view.getId()) {
                case R.id.firstButton:
                    // The two buttons differ only in the id passed to PetDetailsActivity.start, -1
                    // or -2.
                    PetDetailsActivity.start(getActivity(), -1);
                    break;
                case R.id.secondButton:
                    PetDetailsActivity.start(getActivity(), -2);
                    break;
                case R.id.tv_listenerSwitch:
                    // After the flip, isSelected holds the new state; updateListenerSwitch applies
                    // it again and sets the matching label.
                    tv_listenerSwitch.setSelected(!tv_listenerSwitch.isSelected());
                    updateListenerSwitch(tv_listenerSwitch.isSelected());
                    SharedPreferences.Editor listenerEditor = getActivity().getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
                    listenerEditor.putBoolean("ListenerNotify", tv_listenerSwitch.isSelected());
                    // commit writes synchronously, so the stored flag is saved before the
                    // broadcast below.
                    listenerEditor.commit();

                    // For example, a toggle that is now selected sends LISTENER_NOTIFY_SHOW, and
                    // an unselected one sends LISTENER_NOTIFY_HIDE.
                    String listenerAction = tv_listenerSwitch.isSelected() ? "LISTENER_NOTIFY_SHOW" : "LISTENER_NOTIFY_HIDE";
                    Intent listenerIntent = new Intent();
                    listenerIntent.setAction(listenerAction);
                    getActivity().sendBroadcast(listenerIntent);

                    break;
                case R.id.tv_chargeSwitch:
                    tv_chargeSwitch.setSelected(!tv_chargeSwitch.isSelected());
                    updateChargeSwitch(tv_chargeSwitch.isSelected());
                    SharedPreferences.Editor chargeEditor = getActivity().getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
                    chargeEditor.putBoolean("ChargeNotify", tv_chargeSwitch.isSelected());
                    // As with the listener toggle, the value is stored synchronously before
                    // CHARGE_NOTIFY_SHOW or CHARGE_NOTIFY_HIDE is sent.
                    chargeEditor.commit();

                    String chargeAction = tv_chargeSwitch.isSelected() ? "CHARGE_NOTIFY_SHOW" : "CHARGE_NOTIFY_HIDE";
                    Intent chargeIntent = new Intent();
                    chargeIntent.setAction(chargeAction);
                    getActivity().sendBroadcast(chargeIntent);
                    break;
            }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notify, null);

        // Binding must come before the update calls, because they write to the bound TextViews;
        // the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        updateChargeSwitch(AccountPrefs.isChargeNotifyEnabled(getActivity()));
        updateListenerSwitch(AccountPrefs.isListenerNotifyEnabled(getActivity()));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields with the view they belong to; a rebuilt view binds anew.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on resume picks up values changed while this page was not visible.
        updateChargeSwitch(AccountPrefs.isChargeNotifyEnabled(getActivity()));
        updateListenerSwitch(AccountPrefs.isListenerNotifyEnabled(getActivity()));
    }

    /**
     * Sets the selection and the label together, so the view always matches enable; call it only
     * while the views are bound, between onCreateView and onDestroyView.
     */
    public final void updateChargeSwitch(boolean enable) {
        tv_chargeSwitch.setSelected(enable);
        tv_chargeSwitch.setText(enable ? "已开启" : "去开启");
    }

    /**
     * Same rule as updateChargeSwitch, applied to the listener toggle.
     */
    public final void updateListenerSwitch(boolean enable) {
        tv_listenerSwitch.setSelected(enable);
        tv_listenerSwitch.setText(enable ? "已开启" : "去开启");
    }
}
