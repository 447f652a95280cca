/*
 * Shows a list of menus in a dialog that is docked to the bottom-right of the screen and takes 35%
 * of the screen width. onViewCreated gets the BrowserViewModel scoped to the host activity, sets
 * up a single-column grid and starts LoadMenusTask. That task builds a list of menus using
 * UtilMethods in the background, then hands the list to a MenuAddRemoveAdapter. updateMenu writes
 * one MenuModel to AppDatabase in the background, then asks the shared view model to refresh.
 * Callers should call setCallback before the load finishes, because the adapter takes the callback
 * only when the task completes.
 */
package com.ixsalin.iptv.android.fragments.l19

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import androidx.leanback.transition.TransitionHelper
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProviders

import com.premium.services.player.R
import com.ixsalin.iptv.android.database.AppDatabase
import com.ixsalin.iptv.android.models.MenuModel
import com.ixsalin.iptv.android.utils.UtilMethods

import io.nn.lpop.BackgroundTask
import io.nn.lpop.BrowserViewModel
import io.nn.lpop.MenuCallback
import io.nn.lpop.ViewModelFactory

import java.util.ArrayList

/**
 * Turns off lint's restricted-API check for the class, which covers the leanback TransitionHelper
 * calls in setupTransitions.
 */
@SuppressLint("RestrictedApi")
class MenuAddRemoveFragment:  DialogFragment(){


    /**
     * Read only when LoadMenusTask builds the adapter, so a callback set after that point never
     * reaches the list.
     */
    private var mCallback: MenuCallback? = null

    /**
     * Set in onViewCreated; updateMenu's post step reads it, so calling updateMenu before the view
     * exists throws UninitializedPropertyAccessException.
     */
    private lateinit var mBrowserViewModel: BrowserViewModel


    private var mThemeWrapper: ContextThemeWrapper? = null

    /**
     * Maps a view id to a view found by findViewCached; onDestroyView clears it so views from a
     * destroyed hierarchy aren't handed back once the fragment builds a new view.
     */
    private val mViewCache = mutableMapOf<Int, View?>()

    private var mGridView: VerticalGridView? = null
    private var mParam1: String? = null
    private var mParam2: String? = null
    lateinit var mContext: Context

    /**
     * Only setupTransitions reads this; 0 picks the background fade plus sideways slide, any other
     * value picks the bottom slide.
     */
    private var transitionType = 0






    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireContext throws if the fragment isn't attached; the stored context is used later
        // by the background tasks and the adapter.
        val context = requireContext()
        mContext = context

        // Arguments are null when the fragment is built without newInstance; both params then stay
        // null.
        arguments?.let {
            mParam1 = it.getString(ARG_PARAM1)
            mParam2 = it.getString(ARG_PARAM2)

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A no-title feature has to be requested before the dialog gets its content, so it is done
        // right after the base dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        window!!.attributes.windowAnimations = R.style.WindowsAnimation

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        Log.e(TAG, "onCreateView: ")

        return inflater.inflate(R.layout.fragment_menu_add_remove, container, false)



    }

    override fun onStart() {
        super.onStart()
        Log.e(TAG, "onStart: called" )
        val dialog = dialog
        if (dialog != null) {
            val width: Int = UtilMethods.getScreenWidth(context)
            // The width is multiplied before it is divided, so integer division keeps precision:
            // for 1920 px, 35 * 1920 / 100 = 672, while 35 / 100 alone would give 0.
            dialog.window!!.setLayout(35 * width / 100, WindowManager.LayoutParams.MATCH_PARENT)
            // Together with the MATCH_PARENT height, this pins the panel to the end edge of the
            // screen.
            dialog.window!!.setGravity(Gravity.END or Gravity.BOTTOM)
            val params = dialog.window!!.attributes
            // Dims the activity behind the dialog by half; the params are assigned back so the
            // window applies the change.
            params.dimAmount = 0.50f
            dialog.window!!.attributes = params
            dialog.window!!.setWindowAnimations(R.style.WindowsAnimation)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Scoping to the activity means other users of BrowserViewModel in that activity share
        // this instance, so refreshMenu reaches them too.
        activity?.let { hostActivity ->
            // Scope the ViewModel to the host activity.
            mBrowserViewModel = ViewModelProviders.of(hostActivity,
                ViewModelFactory.getInstance(hostActivity))
                .get<BrowserViewModel>(
                    BrowserViewModel::class.java
                )
        } ?: throw Exception("Invalid Activity")


        // By onViewCreated the fragment's view is set, so the cached lookup can find the title.
        val tvTitle = findViewCached(R.id.tv_title) as TextView?
        if (tvTitle != null) {
            tvTitle.text = mContext.resources.getString(R.string.select_menu)
        }

        mGridView = view.findViewById(R.id.recycler_sf)
        mGridView?.setNumColumns(1)
        mGridView?.setHorizontalSpacing(10)
        mGridView?.setVerticalSpacing(10)


        // The empty list is only a seed; LoadMenusTask replaces it in the background.
        val menuList: MutableList<MenuModel> = ArrayList()
        LoadMenusTask(menuList, this).execute()

    }

    private val uiStyle: Int
        get() {
            val args = arguments
            // Falls back to UI_STYLE_TWO when there are no arguments or the key is missing;
            // newInstance never sets ARG_UI_STYLE.
            return if (args == null) UI_STYLE_TWO else args.getInt(ARG_UI_STYLE, UI_STYLE_TWO)
        }

    // Saves the menu change in the background, then refreshes the shared view model.
    fun updateMenu(menuModel: MenuModel) {
        // The refresh sits in onPostExecute so that it runs after the database write in
        // doInBackground has been issued.
        object : BackgroundTask<Void?, Void?>() {
            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
                mBrowserViewModel.refreshMenu()
            }

            override fun doInBackground(vararg params: Void?): Void? {
                AppDatabase.getInstance(mContext).updateMenuModel(menuModel)
                return null
            }
        }.execute()
    }


    @SuppressLint("StaticFieldLeak")
    private inner class LoadMenusTask(var menuList: List<MenuModel>, var fragment : MenuAddRemoveFragment) :
        BackgroundTask<Void?, Void?>() {
        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)

            // The callback is read here, once; the adapter is given the list that doInBackground
            // produced.
            val adapter = MenuAddRemoveAdapter(mContext, UtilMethods.findLaunchedMenuIDsInAllPlaylist(mContext,fragment,3), menuList, getCallback())

            // Force-unwrapped, so mGridView must still be non-null when loading finishes.
            mGridView!!.adapter = adapter.getAdapter()
        }

        override fun doInBackground(vararg voids: Void?): Void? {
            // Reassigning the property replaces the seed list; onPostExecute reads this new list.
            menuList = UtilMethods.getDisabledMenuList(mContext,
                UtilMethods.getCurrentConnection(mContext), menuList)
            return null
        }
    }



    fun setupTransitions() {
        Log.e(TAG, "onProvideFragmentTransitions: .......1")
        Log.e(TAG, "onProvideFragmentTransitions: .......2")
        // The when has no else branch, so a style other than 0, 1 or 2 sets no enter transitions,
        // but the exit transition below is still set.
        when (uiStyle) {
            UI_STYLE_ONE -> {

                Log.e(TAG, "onProvideFragmentTransitions: .......4")
                if (transitionType == 0) {
                    Log.e(TAG, "onProvideFragmentTransitions: .......5")
                    // background fades in, actions slide in from the side
                    val background = TransitionHelper.createFadeTransition(
                        TransitionHelper.FADE_IN or TransitionHelper.FADE_OUT)
                    TransitionHelper.include(background,
                        R.id.guidedstep_background)

                    val actionsEntrance = TransitionHelper.createFadeAndShortSlide(Gravity.END or Gravity.START)
                    TransitionHelper.include(actionsEntrance,
                        R.id.content_fragment)
                    TransitionHelper.include(actionsEntrance,
                        R.id.action_fragment_root)

                    val enterTransitionSet: Any = TransitionHelper.createTransitionSet(false)
                    TransitionHelper.addTransition(enterTransitionSet, background)
                    TransitionHelper.addTransition(enterTransitionSet, actionsEntrance)
                    setEnterTransition(enterTransitionSet)
                } else {
                    Log.e(TAG, "onProvideFragmentTransitions: .......6")
                    // Background view root fades and slides in from the bottom.
                    val enterTransition = TransitionHelper.createFadeAndShortSlide(
                        Gravity.BOTTOM)
                    TransitionHelper.include(enterTransition,
                        R.id.guidedstep_background_view_root)

                    val enterTransitionSet: Any = TransitionHelper.createTransitionSet(false)
                    TransitionHelper.addTransition(enterTransitionSet, enterTransition)
                    setEnterTransition(enterTransitionSet)
                }
                // Both branches of style one clear the shared-element transition.
                setSharedElementEnterTransition(null)
            }
            UI_STYLE_TWO -> {
                Log.e(TAG, "onProvideFragmentTransitions: .......7")
                // Style two removes the fragment's own enter transitions.
                setEnterTransition(null)
                setSharedElementEnterTransition(null)
            }
            UI_STYLE_DEFAULT -> {
                Log.e(TAG, "onProvideFragmentTransitions: .......3")
                // actions slide in from the end, backgrounds excluded
                val enter = TransitionHelper.createFadeAndShortSlide(GravityCompat.END)
                // The two background views are left out of the slide; in this style they take part
                // only in the shared-element set below.
                TransitionHelper.exclude(enter,
                    R.id.guidedstep_background, true)
                TransitionHelper.exclude(enter,
                    R.id.guidedactions_sub_list_background, true)
                setEnterTransition(enter)

                // sub list background fades and changes bounds as sharedElementEnter
                val fade = TransitionHelper.createFadeTransition(
                    TransitionHelper.FADE_IN or TransitionHelper.FADE_OUT)
                TransitionHelper.include(fade,
                    R.id.guidedactions_sub_list_background)
                val changeBounds = TransitionHelper.createChangeBounds(false)

                val sharedElementEnter: Any = TransitionHelper.createTransitionSet(false)
                TransitionHelper.addTransition(sharedElementEnter, fade)
                TransitionHelper.addTransition(sharedElementEnter, changeBounds)
                setSharedElementEnterTransition(sharedElementEnter)
            }
        }

        // actions slide out to the start, backgrounds excluded
        val exit = TransitionHelper.createFadeAndShortSlide(GravityCompat.START)
        TransitionHelper.exclude(exit,
            R.id.guidedstep_background, true)
        TransitionHelper.exclude(exit,
            R.id.guidedactions_sub_list_background, true)
        setExitTransition(exit)
        Log.e(TAG, "onProvideFragmentTransitions: .......8")
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after super drops the cached references once the view is torn down.
        clearViewCache()
    }



    /**
     * LoadMenusTask writes its adapter to whatever grid is stored here when it finishes.
     */
    fun setGridView(gridView: VerticalGridView?) {
        mGridView = gridView
    }

    fun getGridView(): VerticalGridView? {
        return mGridView
    }


    fun setCallback(callback: MenuCallback?) {
        mCallback = callback
    }



  
    fun clearViewCache() {
        mViewCache.clear()
    }

    /**
     * Finds View by ID in the current view hierarchy and stores it's reference
     * to improve [.findViewById] way to get views
     *
     * @param viewId  findViewById(viewId)
     * @return [View] reference
     */
    fun findViewCached(viewId: Int): View? {
        // A cached null counts as a miss. Only non-null results are stored, so an id that isn't in
        // the layout is searched again on each call, and before the view exists the method returns
        // null without caching anything.
        var view = mViewCache[viewId]
        if (view == null) {
            val root = this.view
            if (root != null) {
                view = root.findViewById(viewId)
                if (view != null) {
                    mViewCache[viewId] = view
                }
            }
        }
        return view
    }


    fun getCallback(): MenuCallback? {
        return mCallback
    }


   
    val INVALID_ID: Int
        get() = -1

    companion object {
        // the fragment initialization parameters
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"


        /**
         * Puts the two params into the argument bundle that onCreate reads back; no UI style is
         * set, so uiStyle stays at its default.
         */
        fun newInstance(param1: String?, param2: String?): MenuAddRemoveFragment {
            val fragment = MenuAddRemoveFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }

        protected const val TAG = "MenuAddRemoveFragment"



        /**
         * These values are what uiStyle returns and what setupTransitions switches on.
         */
        const val ARG_UI_STYLE = "uiStyle"
        const val UI_STYLE_DEFAULT = 0
        const val UI_STYLE_ONE = 1
        const val UI_STYLE_TWO = 2


    }
}
