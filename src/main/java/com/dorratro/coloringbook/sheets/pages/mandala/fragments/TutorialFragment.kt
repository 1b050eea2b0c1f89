/*
 * Shows a title-less dialog that lets the user either start a tutorial coloring session or skip
 * it. Clicks on the label and the start button both go through onClick. The label marks
 * "tutorial_shown" and closes the dialog. The start button checks the network and either shows an
 * alert or loads one fixed artwork from the activity-scoped ContentViewModel, then opens coloring
 * on it, marks the preference, logs "tutorial_begin" and dismisses.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ContentViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.BaseDialogFragment
import unnamed.ColoringNavigator
import unnamed.NetworkFileUtils
import unnamed.PostCardBinding
import unnamed.Prefs

class TutorialFragment : BaseDialogFragment() , View.OnClickListener {
    /**
     * Set in onCreateView; the binding getter throws while this is still null.
     */
    private var _binding: PostCardBinding? = null

    private val binding get() = _binding!!
    /**
     * Sent as the screen-name parameter of the analytics event.
     */
    private val tag = TutorialFragment::class.java.simpleName

    companion object {
        @SuppressLint("Registered")
        fun show(fragmentManager: FragmentManager) {
            val dialog = TutorialFragment()

            //remove the login fragment, if present, before showing this one
            fragmentManager.findFragmentByTag("LoginFragment")?.let {
                fragmentManager.beginTransaction().remove(it).commit()
            }
            dialog.show(fragmentManager, "AnimationDialog")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is passed as a raw resource id rather than an R.style reference.
        setStyle(DialogFragment.STYLE_NO_TITLE, 2131951919)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PostCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both views send their clicks to this fragment's onClick.
        binding.label.isClickable = true
        binding.startButton.isClickable = true
        binding.label.setOnClickListener(this)
        binding.startButton.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Any view id other than these two is ignored.
        when (view.id) {
            R.id.start -> {
                // The !! throws if ColoringApp has no application context.
                val c: Context = ColoringApp.appContext()!!
                if (NetworkFileUtils.isNetworkConnected(c)) {
                    startColoring()
                } else {
                    showNoInternetDialog()
                }
            }
            R.id.label -> {
                // Main.immediate starts the write at once on the main thread, but dismiss does not
                // wait for it if it suspends.
                lifecycleScope.launch(Dispatchers.Main.immediate) {
                    Prefs.putBoolean("tutorial_shown", true)
                }
                dismiss()
            }
        }
    }

    private fun showNoInternetDialog() {
        // OK only closes the alert, so the tutorial dialog stays open and the user can press start
        // again.
        val alert = AlertDialog.Builder(requireActivity(), R.style.RoundedAlertDialog)
            .setTitle(R.string.dialog_no_internet_title)
            .setMessage(R.string.str_error_server)
            .setPositiveButton(R.string.common_ok
            ) { dialog, _ -> dialog?.cancel() }

        alert.show()
    }


    private fun startColoring() {
        //the tutorial artwork's ID
        val artworkId = "9456afaf-b389-4956-8090-05bb019ce9e7"
        // Scoped to the host activity, so this shares the activity's ContentViewModel instance.
        val artworkViewModel: ContentViewModel by activityViewModels()

        //then getting the actual Artwork with the id above
        lifecycleScope.launchWhenStarted {
            artworkViewModel.getArtwork(artworkId!!).collectLatest {
                if (it != null) {

                    ColoringNavigator.INSTANCE.startFreshColoring(
                        requireActivity(),
                        it.id,
                        "",
                        -1,
                        it.svg
                    )

                    // Runs after navigation has been started. Both the preference and the
                    // analytics event use this fragment's context, so they need it still attached.
                    lifecycleScope.launch(Dispatchers.Main.immediate) {
                        Prefs.putBoolean("tutorial_shown",true)
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                        val params = ParametersBuilder()
                        params.param(FirebaseAnalytics.Param.SCREEN_NAME, tag)
                        params.param(FirebaseAnalytics.Param.SCREEN_CLASS, TutorialFragment::class.java.simpleName)
                        firebaseAnalytics.logEvent("tutorial_begin", params.bundle)
                    }


                    // Closes the tutorial once coloring has been launched.
                    dismiss()
                }
            }
        }
    }

}
