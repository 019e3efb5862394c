/*
 * Flags the email field with a localized error message whenever focus changes and its text is
 * empty or not an email address; hasFocus isn't read, so the check runs both on entering and on
 * leaving the field.
 */
package app.profile

import android.text.TextUtils
import android.util.Patterns
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import es.telsania.voluntariado.android.R
import es.telsania.voluntariado.android.ui.main.MainActivity

class EmailFocusListener(private val fragment: ContactInformationFragment, private val emailText: TextInputEditText): View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {

        if (TextUtils.isEmpty(emailText.text.toString())
                || !Patterns.EMAIL_ADDRESS.matcher(emailText.text.toString()).matches()
            ) {
                emailText.error =
                    (fragment.activity as MainActivity).getLocalizedString(
                        R.string.profile_contact_info_email_error
                    )

            }
    }
}
