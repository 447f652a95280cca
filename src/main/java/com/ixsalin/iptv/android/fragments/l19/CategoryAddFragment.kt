/*
 * Shows a dialog with a single-column list of channels, VOD items or series belonging to a given
 * uid, and hands a tapped entry to ToggleItemTask. The uid, media type and connection are kept in
 * the arguments Bundle and read back through getters whenever they are needed. The dialog is
 * styled in onCreateDialog, sized and placed in onStart, and filled in onViewCreated. There, a
 * BackgroundTask loads rows from AppDatabase into a list in doInBackground, and its onPostExecute
 * wraps that same list in a CategoryAdapter. getAppContext relies on onCreate having stored the
 * context first.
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
import androidx.fragment.app.DialogFragment
import androidx.leanback.transition.TransitionHelper
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProviders
import com.premium.services.player.R
import com.ixsalin.iptv.android.database.AppDatabase
import com.ixsalin.iptv.android.models.BaseModel
import com.ixsalin.iptv.android.models.ConnectionInfoModel
import com.ixsalin.iptv.android.models.MenuModel
import com.ixsalin.iptv.android.utils.UtilMethods
import io.nn.lpop.BackgroundTask
import io.nn.lpop.BrowserViewModel
import io.nn.lpop.CategoryAdapter
import io.nn.lpop.MediaType
import io.nn.lpop.ViewModelFactory

@SuppressLint("RestrictedApi")
class CategoryAddFragment() : DialogFragment() {
    /** The arguments go in a Bundle, so the fragment manager can recreate the dialog with them. */
    constructor(uid: Long, mediaType: MediaType, connectionInfoModel: ConnectionInfoModel) : this() {
        // Each value goes under its companion key: uid as a Long, the media type as a Serializable
        // and the connection as a Parcelable. The getters below read them back with the same keys.
        arguments = Bundle().apply {
            putLong(ARG_UID, uid)
            putSerializable(ARG_MEDIA_TYPE, mediaType)
            putParcelable(ARG_CONNECTION, connectionInfoModel)
        }
    }

    /**
     * These getters read the Bundle on every access. requireArguments throws IllegalStateException
     * if no arguments were ever set, for example when only the no-arg constructor was used.
     */
    private val uid: Long get() = requireArguments().getLong(ARG_UID)
    private val mediaType: MediaType get() = requireArguments().getSerializable(ARG_MEDIA_TYPE) as MediaType
    /**
     * The !! throws NullPointerException if the Bundle has no connection under ARG_CONNECTION.
     */
    private val connectionInfoModel: ConnectionInfoModel
        get() = requireArguments().getParcelable(ARG_CONNECTION)!!
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Assigned only in onViewCreated, after the activity-scoped view model has been obtained.
     */
    private lateinit var mBrowserViewModel: BrowserViewModel
    private var themeContext: ContextThemeWrapper? = null
    /**
     * Maps a view id to a view found in the current view hierarchy. It is emptied in onDestroyView
     * so a recreated view is never served views from the old one.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private var layoutStyle: Int = 0

    /**
     * Stored in onCreate; calling getAppContext before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    /**
     * Set in onViewCreated; adapter stays null until the loading task's onPostExecute runs.
     */
    var gridView: VerticalGridView? = null
    var adapter: CategoryAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, whose title lookup, database calls and adapter all go
        // through getAppContext.
        setAppContext(requireContext())

        arguments?.let {
            param1 = requireArguments().getString(ARG_PARAM1)
            param2 = requireArguments().getString(ARG_PARAM2)
        }


    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before content is set on the dialog, which
        // DialogFragment does after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window = dialog.window!!
        window.attributes.windowAnimations =
            R.style.WindowsAnimation
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.e(TAG, "onCreateView: ", )
        return inflater.inflate(R.layout.fragment_menu_add_remove, container, false)
    }

    override fun onStart() {
        // super.onStart shows the dialog, so the size, gravity and dim set below override the
        // window's defaults.
        super.onStart()

        Log.e(TAG, "onStart: called" )
        val dialog: Dialog? = dialog
        if (dialog != null) {

            val screenWidth: Int = UtilMethods.getScreenWidth(context)
            // Integer math with multiplication first, so nothing is truncated early: 1280 * 35 =
            // 44800, and 44800 / 100 = 448 px wide.
            val desiredWidth = screenWidth * 35 / 100 // ~450px on 1280px screen

            val window: Window = dialog.window!!
            window.setLayout(desiredWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            // Combining both gravity flags pins the full-height panel to the end edge, at the
            // bottom.
            window.setGravity(Gravity.BOTTOM or Gravity.END) // bottom right corner

            // Changes to the copied attributes only take effect once they are assigned back to
            // window.attributes.
            val params: WindowManager.LayoutParams = window.attributes
            params.dimAmount = 0.5f
            window.attributes = params

            window.setWindowAnimations(R.style.WindowsAnimation)
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity ?: throw Exception("Invalid Activity")
        val factory = ViewModelFactory.getInstance(activity)
        // The view model is scoped to the activity, so this dialog shares the same
        // BrowserViewModel instance with other fragments of that activity.
        val viewModel = ViewModelProviders.of(activity, factory)[BrowserViewModel::class.java]
        if (viewModel != null) {
            mBrowserViewModel = viewModel
            // Set title
            val title = findCachedView(R.id.tv_title) as TextView?
            title?.text = getAppContext().resources.getString(R.string.select_category)

            gridView = view.findViewById<VerticalGridView>(R.id.recycler_sf)

            gridView?.setNumColumns(1)
            gridView?.setHorizontalSpacing(10)
            gridView?.setVerticalSpacing(10)

            // doInBackground and onPostExecute both close over this one list, so the adapter
            // receives exactly the rows loaded in the background.
            val menuList = ArrayList<BaseModel>()
            object : BackgroundTask<Void?, Void?>() {
                override fun onPostExecute(unused: Void?) {
                    super.onPostExecute(unused)

                    // The click handler ignores the holder and uses position to index menuList,
                    // the same list the adapter shows.
                    adapter = CategoryAdapter(
                        getAppContext(),
                        menuList,
                    ) { holder, position ->
                        toggleItem(menuList[position], position)
                    }
                    gridView?.setAdapter(adapter)

                }

                override fun doInBackground(vararg params: Void?): Void? {
                    // An unlisted media type leaves menuList empty, so the adapter is created with
                    // no rows.
                    when (mediaType) {
                        MediaType.CHANNEL -> {
                            menuList.addAll(AppDatabase.getInstance(getAppContext()).getChannels(uid))
                        }

                        MediaType.VOD -> {
                            menuList.addAll(AppDatabase.getInstance(getAppContext()).getVods(uid))
                        }

                        MediaType.SHOW -> {
                            menuList.addAll(AppDatabase.getInstance(getAppContext()).getSeries(uid))
                        }

                        else -> {}
                    }
                    return null
                }
            }.execute()
        } else {
            throw Exception("Invalid Activity")
        }
    }


    /**
     * Chooses enter, shared-element and exit transitions according to the ui style argument. With
     * no style argument, the STYLE_TV branch runs and only the exit transition is set.
     */
    fun setupTransitions() {
        Log.e(TAG, "onProvideFragmentTransitions: .......1")

        Log.e(TAG, "onProvideFragmentTransitions: .......2")
        when (getUiStyle()) {
            STYLE_BASIC -> {
                Log.e(TAG, "onProvideFragmentTransitions: .......3")
                val slideRight: Any? =
                        TransitionHelper.createFadeAndShortSlide(Gravity.END)
                // Excluding the two background ids keeps those views still while the rest fades
                // and slides in from the end side.
                TransitionHelper.exclude(slideRight, R.id.guidedstep_background, true)
                TransitionHelper.exclude(
                        slideRight, R.id.guidedactions_sub_list_background,
                        true
                )
                enterTransition = slideRight

                val fade: Any? = TransitionHelper.createFadeTransition(
                        TransitionHelper.FADE_IN or TransitionHelper.FADE_OUT
                )
                TransitionHelper.include(fade, R.id.guidedactions_sub_list_background)
                val changeBounds: Any? = TransitionHelper.createChangeBounds(false)
                // The false argument makes fade and change-bounds run together rather than one
                // after another.
                val transitionSet: Any? = TransitionHelper.createTransitionSet(false)
                TransitionHelper.addTransition(transitionSet, fade)
                TransitionHelper.addTransition(transitionSet, changeBounds)
                sharedElementEnterTransition = transitionSet
            }

            STYLE_WIDE -> {
                Log.e(TAG, "onProvideFragmentTransitions: .......4")
                // layoutStyle starts at 0 and nothing in this class changes it, so STYLE_WIDE
                // takes the fade plus slide set here.
                if (layoutStyle == 0) {
                    Log.e(TAG, "onProvideFragmentTransitions: .......5")
                    val fade: Any? = TransitionHelper.createFadeTransition(
                            TransitionHelper.FADE_IN or TransitionHelper.FADE_OUT
                    )
                    TransitionHelper.include(fade, R.id.guidedstep_background)
                    val slideEnd: Any? = TransitionHelper.createFadeAndShortSlide(
                            Gravity.END or Gravity.START
                    )
                    TransitionHelper.include(slideEnd, R.id.content_fragment)
                    TransitionHelper.include(slideEnd, R.id.action_fragment_root)
                    val transitionSet: Any? = TransitionHelper.createTransitionSet(false)
                    TransitionHelper.addTransition(transitionSet, fade)
                    TransitionHelper.addTransition(transitionSet, slideEnd)
                    enterTransition = transitionSet
                } else {
                    Log.e(TAG, "onProvideFragmentTransitions: .......6")
                    val slide: Any? =
                            TransitionHelper.createFadeAndShortSlide(Gravity.BOTTOM)
                    TransitionHelper.include(slide, R.id.guidedstep_background_view_root)
                    val transitionSet: Any? = TransitionHelper.createTransitionSet(false)
                    TransitionHelper.addTransition(transitionSet, slide)
                    enterTransition = transitionSet
                }
                sharedElementEnterTransition = null
            }

            STYLE_TV -> {
                Log.e(TAG, "onProvideFragmentTransitions: .......7")
                // For the TV style, enter and shared-element transitions are cleared, so the
                // content appears without them.
                super.setEnterTransition(null)
                super.setSharedElementEnterTransition(null)
            }
        }
        // The exit transition is built for every style, sliding toward the start side with the
        // same background ids excluded.
        val exitTransition: Any? = TransitionHelper.createFadeAndShortSlide(Gravity.START)
        TransitionHelper.exclude(exitTransition, R.id.guidedstep_background, true)
        TransitionHelper.exclude(exitTransition, R.id.guidedactions_sub_list_background, true)
        super.setExitTransition(exitTransition)
        Log.e(TAG, "onProvideFragmentTransitions: .......8")
    }


    private fun deleteMenu(menuModel: MenuModel) {
        object : BackgroundTask<Void?, Void?>() {
            override fun onPostExecute(unused: Void?) {
                super.onPostExecute(unused)
                mBrowserViewModel.refresh()
            }

            override fun doInBackground(vararg params: Void?): Void? {
                AppDatabase.getInstance(getAppContext()).delete(menuModel)
                return null
            }
        }.execute()
    }

    private fun toggleItem(baseModel: BaseModel, position: Int) {
        // ToggleItemTask receives the tapped model, this fragment and the row position.
        ToggleItemTask(baseModel, this@CategoryAddFragment, position).execute()
    }


    /**
     * The constructor never stores ARG_UI_STYLE, so with only its arguments this returns STYLE_TV.
     * Missing arguments give the same result.
     */
    private fun getUiStyle(): Int {
        val args = arguments
        return if (args != null) {
            args.getInt(ARG_UI_STYLE, STYLE_TV)
        } else {
            STYLE_TV
        }
    }

    companion object {

        const val STYLE_BASIC: Int = 0

        const val STYLE_WIDE: Int = 1

        /**
         * Default style, used when no ui style argument is given.
         */
        const val STYLE_TV: Int = 2

        const val ARG_UI_STYLE: String = "uiStyle"
        const val ARG_PARAM1 = "param1"
        const val ARG_PARAM2 = "param2"
        const val ARG_UID = "uid"
        const val ARG_MEDIA_TYPE = "mediaType"
        const val ARG_CONNECTION = "connectionInfoModel"
        const val TAG = "CategoryAddFragment"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the view cache
        clearViewCache()
    }

    private fun getInvalidId(): Int = -1

    fun getAppContext(): Context = mContext

    private fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Looks in the cache first, then in the fragment's root view. A miss, whether from a null root
     * or an absent id, is not cached, so it is retried on the next call.
     */
    private fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            val root = getView()
            if (root != null) {
                view = root.findViewById(id)
                if (view != null) {
                    viewCache[id] = view
                }
            }
        }
        return view
    }

    fun setAppContext(context: Context) {
        this.mContext = context
    }

}
