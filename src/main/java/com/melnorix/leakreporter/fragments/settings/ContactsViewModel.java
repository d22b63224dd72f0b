/*
 * Turns taps on the contacts screen into intents handled by other apps. Each public handler takes
 * a View so the layout can bind it as a click handler. It picks a fixed value or a string resource
 * and passes it to one of four private helpers, which open an email composer, the dialer, a maps
 * search or a web page. Each helper starts its intent from the host activity and ignores the
 * ActivityNotFoundException thrown when no installed app can handle it.
 */
package com.melnorix.leakreporter.fragments.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melnorix.leakreporter.R;
import com.melnorix.leakreporter.databinding.FragmentContactsBinding;

import cz.garberix.jakub.viewmodelbinding.ViewModel;

public class ContactsViewModel extends ViewModel<FragmentContactsBinding> {

    public ContactsFragment fragment;

    public void onInternationalAddressPressed(View v){
        onAddressePressed(getString(R.string.contact_international_addresse));
    }

    public void onInternationalPhonePressed(View v){
        onPhonePressed("+3200000000");
    }

    public void onInternationalEmailPressed(View v){
        onEmailPressed(getString(R.string.contact_international_mail));
    }

    public void onInternationalWebPressed(View v){
        onWebPressed("http://www.vendor.example");
    }

    public void onInternationalAdminPressed(View v){
        onWebPressed("https://admin.vendor.example");
    }

    public void onNorthAmericaAddressPressed(View v){
        onAddressePressed(getString(R.string.contact_north_america_addresse));
    }

    public void onNorthAmericaPhonePressed(View v){
        onPhonePressed("+1(555)0100000");
    }

    public void onNorthAmericaEmailPressed(View v){
        onEmailPressed(getString(R.string.contact_north_america_mail));
    }

    public void onNorthAmericaWebPressed(View v){
        onWebPressed("http://www.vendor.example");
    }

    /**
     * Sends an ACTION_SEND intent whose EXTRA_EMAIL recipient array holds only the given address;
     * no subject or body is set.
     */
    private void onEmailPressed(String add) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{add});

        try {
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException ex) {

        }
    }


    /**
     * ACTION_DIAL only opens the dialer with the tel: URI filled in, so the user must still place
     * the call and no call permission is needed.
     */
    private void onPhonePressed(String number) {

        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));

        try {
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException ex) {

        }
    }

    /**
     * Appends the address text directly to the maps query string and opens it with ACTION_VIEW, so
     * the system chooses which app shows the result.
     */
    private void onAddressePressed(String address) {

        //to get address from google maps
        String googleMaps = "http://maps.google.co.in/maps?q=" + address;

        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(googleMaps));
        try {
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException ex) {

        }
    }

    private void onWebPressed(String url){
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));

        try {
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException ex) {

        }

    }
}
