/*
 * Shows a toolbar over four tabs linked to a ViewPager2 of artwork lists, and routes menu and back
 * actions through an activity-scoped ArtworksViewModel. onCreateView inflates the binding.
 * onViewCreated then marks artworks as loading, installs the toolbar and attaches a pager adapter
 * that is kept across view re-creation. It links tabs to pages through TabLayoutMediator, which
 * reads the titles back from that adapter. Back presses and the add item both write the
 * create-destination id into the view model's count.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ArtworksViewModel
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics

import androidx.activity.OnBackPressedCallback
import unnamed.BaseFragment
import unnamed.FragmentSocialBinding
import unnamed.NetworkFileUtils
import com.google.android.material.tabs.TabLayoutMediator

class SocialFragment : BaseFragment() {
    private var _binding: FragmentSocialBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding: FragmentSocialBinding
        get() = _binding!!
    private val tag: String = SocialFragment::class.java.simpleName
    private var pagerAdapter: ArtworkPagerAdapter? = null
    /**
     * Overwritten from the LIST_TYPE argument in onCreate; when arguments exist but lack that key,
     * getInt yields 0, not 1.
     */
    private var listType = 1
    private val artworksViewModel: ArtworksViewModel by
        activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            this.listType = requireArguments().getInt("LIST_TYPE")
        }

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.menu_only_settings, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this._binding = FragmentSocialBinding.inflate(inflater, container, false)
        setupToolbar(binding.toolbar)
        return binding.root
    }

    override fun onDestroyView() {
        // pagerAdapter outlives the view, so the old ViewPager2 is detached from it before the
        // view is torn down.
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_settings) {
            val settingsFragment = SettingsFragment()
            settingsFragment.show(
                (requireActivity() as HomeActivity).supportFragmentManager,
                "settings"
            )
        } else if (item.itemId == R.id.menu_add) {
            onMenuAdd()
        } else if (item.itemId == R.id.menu_signout) {
            onMenuSignOut()
        } else if (item.itemId == R.id.menu_signin) {
            onMenuSignIn()
        }
        // Returns the superclass result even when a branch above handled the item.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        // Runs on every resume, re-installing this toolbar as the action bar and rebuilding the
        // menu through onCreateOptionsMenu.
        super.onResume()
        (activity as androidx.appcompat.app.AppCompatActivity).invalidateOptionsMenu()
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
    }

    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshArtworks()

        (activity as androidx.appcompat.app.AppCompatActivity).invalidateOptionsMenu()
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitle(R.string.navigation_social)
        binding.appBar.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        binding.tabLayout.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL)
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED)

        // Created once per fragment instance and reused when the view is re-created.
        if (pagerAdapter == null) {
            pagerAdapter = ArtworkPagerAdapter(this@SocialFragment)
        }
        binding.viewPager.adapter = pagerAdapter

        // With four pages and a limit of 3, every other page stays in range of the current one,
        // e.g. pages 1 to 3 from page 0, so all four stay created.
        binding.viewPager.offscreenPageLimit = 3
        // Must run after the adapter is set above, because configureTab reads pagerAdapter with !!
        // and the mediator needs the pager's adapter on attach.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            configureTab(
                this@SocialFragment,
                tab,
                position
            )
        }.attach()

        // The callback is bound to the view lifecycle, so it is removed along with the view; while
        // it is registered, back sets the create id instead of popping.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true
        ) {
            override fun handleOnBackPressed() {
                artworksViewModel.count.setValue(R.id.navigation_artwork_create)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        val context: Context = ColoringApp.context!!
        // The screen_view event is logged only while a network connection is reported.
        if (NetworkFileUtils.isNetworkConnected(context)) {
            val firebaseAnalytics: FirebaseAnalytics =
                FirebaseAnalytics.getInstance(requireContext())
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "SocialFragment")
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, SocialFragment::class.java.simpleName)
            firebaseAnalytics.logEvent("screen_view", bundle)
        }
    }

    /** The create tab, as the back button goes there too. */
    private fun onMenuAdd() {
        artworksViewModel.count.setValue(R.id.navigation_artwork_create)
    }

    /** Signs out the way the settings screen does: the HEADER_ACTION logout broadcast. */
    private fun onMenuSignOut() {
        val intent = Intent("HEADER_ACTION")
        intent.putExtra("TYPE", 0)
        intent.putExtra("LOGOUT", true)
        // Sent only within this app's process, to receivers registered for the HEADER_ACTION
        // action.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    private fun onMenuSignIn() {
        LoginFragment.show2(requireActivity().supportFragmentManager)
    }

    private fun refreshArtworks() {
        // Observers of the shared view model see loading become true.
        artworksViewModel.loading.value = true
    }

    /**
     * The page count is the number of titles, four, and each position maps to its own AllFragment
     * configuration.
     */
    inner class ArtworkPagerAdapter(fm: Fragment) : FragmentStateAdapter(fm) {
        /**
         * The order must match the positions in createFragment, since tab labels are taken from
         * this list by index.
         */
        private val titles = ArrayList<String>()

        init {
            titles.add(this@SocialFragment.resources.getString(R.string.social_tab1))
            titles.add(this@SocialFragment.resources.getString(R.string.social_tab2))
            titles.add(this@SocialFragment.resources.getString(R.string.social_tab3))
            titles.add(this@SocialFragment.resources.getString(R.string.social_tab4))
        }

        override fun getItemCount(): Int {
            return titles.size
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 ->  AllFragment.newInstance(1, 13)
                1 -> AllFragment.newInstance(3, 13)
                // Position 3, and any position past 2, falls to the else branch, giving
                // newInstance(6, 13).
                2 -> AllFragment.newInstance(12, 13)
                else -> AllFragment.newInstance(6, 13)
            }
        }

        fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }

    companion object {
        /**
         * Takes the fragment explicitly because companion code has no outer instance; pagerAdapter
         * must already be set, or !! throws.
         */
        private fun configureTab(fragment: SocialFragment, tab: TabLayout.Tab, i: Int) {
            tab.setText(fragment.pagerAdapter!!.getPageTitle(i))
        }
    }
}
