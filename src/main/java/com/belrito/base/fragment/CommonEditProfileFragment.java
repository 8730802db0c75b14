/*
 * Edits the signed-in customer's profile. onCreateView fills the four fields from the stored user
 * and splits a stored international phone number between the country picker and the national
 * digits, while each field recolours its label and frame on focus. save trims every field, joins
 * the picked calling code to the phone digits, and sends a customerUpdate with the stored Shopify
 * token. On success the returned customer is stored and a saved message is shown; on failure a
 * TaskRunnable with the error arguments runs on the UI thread.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.util.AppUtil;
import com.belrito.base.view.BelritoTextView;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.hbb20.CountryCodePicker;
import com.shopify.buy3.b_2;

import app.actions.TaskRunnable;
import app.belrito.dispatch.CallbackDispatcher;
import app.misc.AlertDialogBuilder;
import app.misc.AppSessionHolder;
import app.model.StoreUser;
import app.shopify.CustomerRequests;
import app.transport.CallbackAdapter;
import app.ui.listeners.FocusColorListener;
import io.realm.n0_2;

/**
 * The signed-in customer's name, email and phone (with its country code), saved with
 * customerUpdate.
 */
public class CommonEditProfileFragment extends BaseFragment {

    public EditText firstNameEditText;
    public EditText lastNameEditText;
    public EditText emailEditText;
    public EditText phoneEditText;
    public CountryCodePicker countryCodePicker;
    public TextView countryCodeText;
    /** The chosen country's calling code, "+1". */
    public String countryCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        // Each field is given a FocusColorListener tied to its label and container frame.
        firstNameEditText = field(view, R.id.profile_first_name, R.id.profile_first_name_label, R.id.profile_first_name_container);
        lastNameEditText = field(view, R.id.profile_last_name, R.id.profile_last_name_label, R.id.profile_last_name_container);
        emailEditText = field(view, R.id.profile_email, R.id.profile_email_label, R.id.profile_email_container);
        phoneEditText = field(view, R.id.profile_phone, R.id.profile_phone_label, R.id.profile_phone_container);
        countryCodePicker = view.findViewById(R.id.country_code_picker);
        countryCodeText = view.findViewById(R.id.country_code_text);
        StoreUser user = AppSessionHolder.getCurrentUser(n0_2.b0());
        String phone = null;
        // With no stored user the fields stay empty and phone stays null.
        if (user != null) {
            firstNameEditText.setText(user.firstName);
            lastNameEditText.setText(user.lastName);
            emailEditText.setText(user.email);
            phone = user.phone;
        }
        try {
            // With a null default region only numbers written with a leading + and country code
            // parse: +14155550123 gives country code 1, region US and national number 4155550123.
            Phonenumber.PhoneNumber number = PhoneNumberUtil.getInstance().parse(phone, null);
            countryCodePicker.setCountryForNameCode(PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(number.getCountryCode()));
            // The field shows only the national digits, while the country is held by the picker.
            phone = String.valueOf(number.getNationalNumber());
        } catch (NumberParseException e) {
            // no stored number in international form: the device's country stays chosen
        }
        phoneEditText.setText(phone);
        // Read after the picker may have moved to the stored number's country, so the label and
        // the saved number use that code.
        countryCode = countryCodePicker.getSelectedCountryCodeWithPlus();
        countryCodeText.setText(countryCode);
        // The hint is built from the picker's current two-letter region code.
        phoneEditText.setHint(getPhoneHint(countryCodePicker.getSelectedCountryNameCode()));
        // Later country changes are handled by a CallbackAdapter that holds this fragment.
        countryCodePicker.setOnCountryChangeListener(new CallbackAdapter(this));
        view.findViewById(R.id.profile_save_button).setOnClickListener(v -> save());
        return view;
    }

    /** A form field whose label and frame take the focus colours. */
    private EditText field(View view, int id, int labelId, int containerId) {
        EditText editText = view.findViewById(id);
        editText.setOnFocusChangeListener(new FocusColorListener(this, view.<BelritoTextView>findViewById(labelId),
                view.<FrameLayout>findViewById(containerId)));
        return editText;
    }

    /** The number typed belongs to the former country: the field starts again. */
    public void refreshPhoneField() {
        phoneEditText.setText("");
    }

    /** An example mobile number of the country, as it is dialled inside it. */
    public CharSequence getPhoneHint(String nameCode) {
        Phonenumber.PhoneNumber example = PhoneNumberUtil.getInstance().getExampleNumberForType(nameCode,
                PhoneNumberUtil.PhoneNumberType.MOBILE);
        // A region with no example mobile number gets an empty hint.
        return example == null ? "" : String.valueOf(example.getNationalNumber());
    }

    private void save() {
        // The keyboard is hidden before the request is sent.
        AppUtil.hideKeyboard(getHostActivity());
        String phone = phoneEditText.getText().toString().trim();
        b_2.r3_2 input = new b_2.r3_2();
        input.a = new b_2.Input<>(firstNameEditText.getText().toString().trim());
        input.h = new b_2.Input<>(lastNameEditText.getText().toString().trim());
        input.i = new b_2.Input<>(emailEditText.getText().toString().trim());
        // An empty phone is sent as null, not as the bare calling code; otherwise code and digits
        // are joined, so "+1" and "4155550123" give "+14155550123".
        input.j = new b_2.Input<>(TextUtils.isEmpty(phone) ? null : countryCode + phone);
        // The token is read from preferences at save time and is an empty string when none is
        // stored.
        String token = BelritoApplication.instance.preferences.getString("shopifyToken", "");
        CustomerRequests.send(b_2.a(new CallbackDispatcher(token, input)), "customerUpdate", "updateCustomer",
                (success, args) -> {
                    // The answer can arrive after the fragment has left its activity, in which
                    // case it is dropped.
                    if (getActivity() == null) {
                        return;
                    }
                    if (!success) {
                        getActivity().runOnUiThread(new TaskRunnable(this, args));
                        return;
                    }
                    // On success the first argument is the updated customer, whose fields are
                    // stored locally before the confirmation shows.
                    b_2.w2_2 customer = (b_2.w2_2) args[0];
                    AppUtil.saveCustomerInfo(customer.getId().a, customer.m(), customer.n(), customer.l(), customer.o());
                    getActivity().runOnUiThread(() -> new AlertDialogBuilder(getHostActivity()).showMessage(
                            getString(R.string.profile_alert_message_saved), getString(R.string.button_title_ok), null, false));
                });
    }
}
