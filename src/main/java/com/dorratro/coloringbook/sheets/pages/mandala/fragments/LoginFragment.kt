/*
 * Shows a login dialog that signs the user in with Facebook or Google, then exchanges the
 * provider's token for a backend token and session. The Google path goes startGoogleSignIn,
 * onActivityResult, handleSignInResult; the Facebook path goes loginWithFacebook, its registered
 * callback (fed by onActivityResult), then the backend call. Both backend calls run on the IO
 * dispatcher and end in handleToken, which stores the session, clears cached data and closes the
 * dialog. On failure they return to the form through showLoginForm. showProgress and showLoginForm
 * toggle the same set of views in opposite directions, so a view added to one belongs in the other
 * too.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CurrentUserViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.utils.AndroidUtil
import com.dorratro.coloringbook.sheets.pages.mandala.utils.AndroidUtil.getVersionCode
import com.dorratro.coloringbook.sheets.pages.mandala.utils.AndroidUtil.isPackageInstalled
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat
import org.threeten.bp.OffsetDateTime
import unnamed.BaseDialogFragment
import unnamed.ColoringApiService
import unnamed.CurrentUserDao
import unnamed.LoginBinding
import unnamed.LoginResponse
import unnamed.NetworkFileUtils
import unnamed.PostDao
import unnamed.PostDao2
import unnamed.Prefs
import unnamed.SliderDao2
import unnamed.StringDecryptor
import unnamed.UserDao

/**
 * Dialog fragment whose data access objects and API service are injected by Hilt; it also listens
 * for clicks on its own buttons.
 */
@AndroidEntryPoint
class LoginFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Created anew on each Facebook login attempt, so onActivityResult can only forward non-Google
     * results after loginWithFacebook has run.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Built in onViewCreated from the sign-in options there; startGoogleSignIn asserts it is
     * non-null.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    @Inject
    lateinit var webservice: ColoringApiService
    @Inject
    lateinit var currentUserDao: CurrentUserDao
    @Inject
    lateinit var userDao: UserDao
    @Inject
    lateinit var postDao: PostDao
    @Inject
    lateinit var commentDao: PostDao2
    @Inject
    lateinit var notificationDao: SliderDao2

    /**
     * Set in onCreateView; binding throws through its non-null assertion if read before that.
     */
    private var _binding: LoginBinding? = null
    private val binding get() = _binding!!
    val TAG = LoginFragment::class.java.simpleName
    /**
     * Request code for the Google sign-in activity, matched again in onActivityResult to tell its
     * result from Facebook's.
     */
    private val googleSignInRequestCode = 9898
    /**
     * Scoped to the hosting activity, so the same instance is shared with the activity and its
     * other fragments.
     */
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()


    private fun cancelErrorDialog(dialog: DialogInterface?, which: Int) {
        dialog?.cancel()
    }

    private fun cancelPermissionDialog(dialog: DialogInterface?, which: Int) {
        dialog?.cancel()
    }

    /**
     * Undoes showProgress by restoring the dialog background, showing every form view and hiding
     * the spinner. It also opens the sign-in error dialog, because every caller reaches it after a
     * failed login.
     */
    private fun showLoginForm() {
        showErrorDialog()
        binding.dialogContainer.setBackgroundResource(R.drawable.game_item_layout_bg)
        binding.termsText.visibility = View.VISIBLE
        binding.close.visibility = View.VISIBLE
        binding.loginSubtitle.visibility = View.VISIBLE
        binding.loginLogo.visibility = View.VISIBLE
        binding.loginHint.visibility = View.VISIBLE
        binding.loginTitle.visibility = View.VISIBLE
        binding.fbLoginButton.visibility = View.VISIBLE
        binding.googleLoginButton.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Must run on the main thread, as it shows a Toast and dismisses the dialog.
     */
    private fun showToastAndDismiss() {
        Toast.makeText(requireActivity(), R.string.errorsignin, Toast.LENGTH_SHORT).show()
        dismiss()
    }

    /**
     * Called from an IO coroutine after a backend login. With no user in the response it goes back
     * to the form; otherwise it stores the session in preferences, the in-memory bearer and the
     * user table. It then clears cached data and switches to the main thread to toast and dismiss.
     */
    private suspend fun handleToken(loginResponse: LoginResponse, with: String) {
        logcat(javaClass.simpleName, LogPriority.ERROR) { "loginWithFacebook onResponse: $loginResponse" }
        val user = loginResponse.user
        // A response without a user counts as a failed login, even if it carries a token.
        if (user == null) {
            return withContext(Dispatchers.Main) {
                showLoginFormOnUiThread()
            }
        }
        // The in-memory bearer and the token preferences ("token", and the key HomeActivity restores
        // it from at start) carry the "Bearer " prefix, while the stored user keeps the raw token.
        ColoringApp.setBearer("Bearer " + loginResponse.token)
        // The provider name is stored lower-cased, for example "GOOGLE" becomes "google".
        Prefs.put("login_with", with.lowercase())
        Prefs.put("user_id", user.id)
        Prefs.put("token", "Bearer " + loginResponse.token)
        Prefs.put(StringDecryptor.decrypt(-6110560071358349313L), "Bearer " + loginResponse.token)
        // The stored user is marked logged in and stamped with the refresh time before it is
        // inserted.
        user.lastRefreshedAt = OffsetDateTime.now()
        user.token = loginResponse.token
        user.loggedIn = true
        currentUserDao.insert(user)
        // drop the data cached for the previous session
        postDao.deleteByType(9)
        userDao.deleteAll()
        commentDao.clear()
        notificationDao.clear()
        // Asks the shared view model to resync its token now that a new one is in preferences.
        clearCurrentUser()
        // The sign-up analytics event is sent only when a network connection is present, with the
        // provider name upper-cased as the method.
        if (NetworkFileUtils.isNetworkConnected(ColoringApp.context!!)) {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.METHOD, with.uppercase())
            FirebaseAnalytics.getInstance(ColoringApp.context!!).logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)
        }
        // Dismissal waits until the database work above is done, so the dialog closes only after
        // the session is saved.
        withContext(Dispatchers.Main) { finishWithToastOnUiThread() }
        logcat(TAG) { "onResponse: saving user $user" }
    }

    /**
     * Modal notice of a failed sign-in; its OK button just cancels the dialog.
     */
    private fun showErrorDialog() {
        AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
            .setTitle(R.string.errorsignin_dialog)
            .setMessage(R.string.errorsignin_dialog_desc)
            .setPositiveButton(R.string.ok) { dialog, which ->
                cancelErrorDialog(dialog, which)
            }.show()
    }

    /**
     * Shown instead of a login attempt when no network connection is present.
     */
    private fun showPermissionDialog() {
        AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
            .setTitle(R.string.connectSettings)
            .setMessage(R.string.connectFacebookMsg)
            .setPositiveButton(R.string.ok) { dialog, which ->
                cancelPermissionDialog(dialog, which)
            }.show()
    }

    /**
     * Safe to call from a background coroutine, since the form change is posted to the UI thread.
     */
    private fun showLoginFormOnUiThread() {
        requireActivity().runOnUiThread { showLoginForm() }
    }

    /**
     * Hides the whole form and makes the dialog background transparent, so only the spinner shows
     * while a login is in flight.
     */
    private fun showProgress() {
        binding.dialogContainer.setBackgroundColor(Color.parseColor("#00000000"))
        binding.termsText.visibility = View.GONE
        binding.close.visibility = View.GONE
        binding.loginSubtitle.visibility = View.GONE
        binding.loginLogo.visibility = View.GONE
        binding.loginHint.visibility = View.GONE
        binding.loginTitle.visibility = View.GONE
        binding.fbLoginButton.visibility = View.GONE
        binding.googleLoginButton.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Skips the toast and dismissal when the fragment is no longer attached, because
     * requireActivity would throw then.
     */
    private fun finishWithToastOnUiThread() {
        if (isAdded) requireActivity().runOnUiThread { showToastAndDismiss() }
    }

    /**
     * Launches the Google account picker; its result returns through onActivityResult under
     * googleSignInRequestCode.
     */
    private fun startGoogleSignIn() {
        val signInIntent = googleSignInClient!!.signInIntent
        startActivityForResult(signInIntent, googleSignInRequestCode)
    }

    private fun clearCurrentUser() {
        currentUserViewModel.syncToken()
    }

    /**
     * Shows the spinner at once, then resolves the Google task on the IO dispatcher.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        showProgress() // start progressbar
        // The backend call runs on IO and the UI is updated through handleToken; any failure
        // returns to the login form.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Google Sign In was successful, authenticate with backend
                val account = completedTask.getResult(ApiException::class.java)
                // The backend login runs only when the account carries an ID token, which the
                // sign-in options request in onViewCreated.
                account.idToken?.let {
                    logcat(javaClass.simpleName, LogPriority.ERROR) { "handleSignInResult: google account $account" }
                    val loginResponse = webservice.loginWithGoogle(it)
                    handleToken(loginResponse, "GOOGLE")
                }
            } catch (e: ApiException) {
                // getResult throws ApiException when the Google sign-in itself failed or was
                // cancelled, so this branch covers picker failures.
                logcat(TAG) { "signInResult:failed code=${e.statusCode}$e" }
                withContext(Dispatchers.Main) {
                    showLoginForm()
                }
            } catch (e: Exception) {
                // Any other failure, such as the backend call throwing, also brings the form back.
                logcat(TAG) { "loginWithGoogle failed: $e" }
                withContext(Dispatchers.Main) {
                    showLoginForm()
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Google results are handled here; any other request code is handed to the Facebook
        // callback manager.
        if (requestCode == googleSignInRequestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        } else {
            callbackManager!!.onActivityResult(requestCode, resultCode, data)
        }
        // The superclass still receives every result after it has been routed.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each login button checks for a network connection first and shows the connection dialog when
     * there is none.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.close -> dismiss()
            R.id.fbLoginButton -> {
                val context = ColoringApp.context!!
                if (NetworkFileUtils.isNetworkConnected(context)) {
                    loginWithFacebook()
                } else showPermissionDialog()
            }
            R.id.googleLoginButton -> {
                val context = ColoringApp.context!!
                if (NetworkFileUtils.isNetworkConnected(context)) {
                    startGoogleSignIn()
                } else showPermissionDialog()
            }
            // The fake login replaces this dialog with a user list dialog rather than calling the
            // backend.
            R.id.fakeLoginButton -> {
                val context = ColoringApp.context!!
                if (NetworkFileUtils.isNetworkConnected(context)) {
                    showFakeLoginDialog()
                } else showPermissionDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sets which login buttons are visible, builds the clickable terms text and the Google sign-in
     * client, and logs a screen view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener(this)
        binding.fbLoginButton.setOnClickListener(this)
        binding.fakeLoginButton.setOnClickListener(this)
        val packageManager = ColoringApp.context!!.packageManager
        val installed: String? = packageManager.getInstallerPackageName(ColoringApp.context!!.packageName)
        // Only sideloaded ".bot" builds keep the fake login instead of the real login buttons
        if (installed.equals("com.android.vending") || !ColoringApp.context!!.packageName.contains(".bot")
        ) {
            // When either condition holds, the fake login is hidden and both real login buttons
            // are shown.
            binding.fakeLoginButton.visibility = View.GONE
            binding.fbLoginButton.visibility = View.VISIBLE
            binding.googleLoginButton.visibility = View.VISIBLE
        }
        // If the first named package is missing, the Facebook button is shown only when the second
        // package is installed with a version code above 56.
        val showfacebook =
            binding.fbLoginButton.context.isPackageInstalled("com.facebook.katana")
        if (!showfacebook) {
            val showchrome =
                binding.fbLoginButton.context.isPackageInstalled("com.android.chrome") &&
                        binding.fbLoginButton.context.getVersionCode("com.android.chrome") > 56
            if (showchrome) binding.fbLoginButton.visibility =
                View.VISIBLE else binding.fbLoginButton.visibility = View.GONE
        }

        // The span offsets below count back from the end of this sentence, so changing its wording
        // moves the links.
        val ss = SpannableString(
            "By signing up in this app you agree to our Terms of use and Privacy Policy")
        // Covers length-31 to length-19; in this 74-character text that is 43 to 55, the twelve
        // characters "Terms of use". The link opens the terms page in a browser, or shows a toast
        // when no app can open it.
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                logcat(javaClass.simpleName, LogPriority.ERROR) { " terms clicked " }
                try {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse("https://developer.example/terms")
                    startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        requireActivity(),
                        R.string.nobrowserexception,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Removes the underline that ClickableSpan draws by default, keeping the span's other
            // link styling.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, ss.length - 31, ss.length - 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Covers the last 14 characters, 60 to 74, which are "Privacy Policy", and opens the
        // privacy page the same way.
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                logcat(javaClass.simpleName, LogPriority.ERROR) { " privacy clicked " }
                try {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse("https://developer.example/privacy")
                    startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        requireActivity(),
                        R.string.nobrowserexception,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, ss.length - 14, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.termsText.text = ss
        // Without LinkMovementMethod the clickable spans would draw but not react to taps.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        binding.termsText.setHighlightColor(Color.BLUE)
        // requestIdToken is what makes account.idToken non-null in handleSignInResult; email and
        // profile are requested as well.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .requestProfile()
            .build()
        // The Google button listener is attached only after the client exists, so a click cannot
        // reach startGoogleSignIn with a null client.
        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
        binding.googleLoginButton.setOnClickListener(this)
        if (NetworkFileUtils.isNetworkConnected(ColoringApp.context!!)) {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.SCREEN_NAME, "LibraryFragment")
                param(FirebaseAnalytics.Param.SCREEN_CLASS, javaClass.simpleName)
            }
        }
    }

    private fun showFakeLoginDialog() {
        // The user list is shown on the activity's fragment manager, so it stays up after this
        // dialog is dismissed.
        UserListFragment.newInstance(17, "fake_login", 13).show(requireActivity().supportFragmentManager, "fake_login")
        this.dismiss()
    }

    /**
     * Registers a fresh callback on the shared LoginManager, then starts a login that asks only
     * for the email permission.
     */
    private fun loginWithFacebook() {
        // Callback registration
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                // The Facebook access token is exchanged for a backend session off the main
                // thread. On any failure the Facebook session is logged out and the form is shown
                // again.
                override fun onSuccess(result: LoginResult) {
                    showProgress() // start progressbar
                    lifecycleScope.launch(Dispatchers.IO) {
                        logcat(TAG) { " fb access token received " }
                        try {
                            // on success login to backend
                            val loginResponse = webservice.loginWithFacebook(result.accessToken.token)
                            handleToken(loginResponse, "FACEBOOK")
                        } catch (e: Exception) {
                            // on login error, logout
                            LoginManager.getInstance().logOut()
                            withContext(Dispatchers.Main) {
                                showLoginFormOnUiThread()
                            }
                        }
                    }
                }

                // A cancelled Facebook login only shows a toast and leaves the form as it is.
                override fun onCancel() {
                    Toast.makeText(requireActivity(), R.string.loginerror, Toast.LENGTH_SHORT)
                        .show()
                }

                // Facebook SDK errors show the sign-in error dialog without touching the spinner,
                // as no backend call has started yet.
                override fun onError(exception: FacebookException) {
                    showErrorDialog()
                    logcat(TAG) { "onError: $exception" }
                }
            })

        // Set permissions
        val permissions = listOf("email")
        // The result of this call comes back through onActivityResult, which forwards it to
        // callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(this, callbackManager!!, permissions)
    }

    companion object {

        /**
         * Removes any fragment already under the "LoginFragment" tag, then shows a new instance
         * under the same tag.
         */
        @SuppressLint("Registered")
        fun show2(manager: FragmentManager) {
            val dialog = LoginFragment()
            val fragment = manager.findFragmentByTag("LoginFragment")
            fragment?.let { manager.beginTransaction().remove(it).commit() }
            dialog.show(manager, "LoginFragment")
        }

        /** The names the other screens show the login dialog by. */
        fun show(manager: FragmentManager) = show2(manager)

        /**
         * Another name for show2 with the same behaviour.
         */
        fun showLogin(manager: FragmentManager) = show2(manager)
    }
}
