/*
 * Each instance plays one role, chosen by its constructor: an integer `type` tag plus a `value`
 * that each method casts to the type it needs. The roles include reading notification fields from
 * a copied Bundle of message data, building a trace record, sending a one-way remote request in a
 * Parcel, building content payloads, copying a stream into a file, handling home and search API
 * results, routing bottom-navigation picks, and reporting layout bounds and insets. A method only
 * works on an instance built for its role; a non-null `value` of another type fails the cast with
 * ClassCastException. The notification getters all read through getString, which tries "gcm.n."
 * keys and then "gcm.notification." keys, and the typed getters parse on top of it, log bad input
 * and return null instead of throwing.
 */
package app.notification

import recycler.BoundsCallback
import recycler.ChildLayoutParams
import recycler.LayoutController
import recycler.PlatformContent

import drawer.DrawerItemClickListener
import drawerview.DrawerItemView
import draweritems.DrawerItem

import pager.PagerHolder

import remote.RemoteTask

import client.BaseClient

import app.activity.callbacks.DeepLinkHandler

import app.home.rows.NestedListViewHolder

import remoteapi.RemoteApiClient
import remoteapi.RemoteClient
import remoteapi.RemoteRequest
import remoteapi.RemoteServiceProxy
import remoteapi.ResultListener

import binder.ParcelWriter
import binder.StubProxy

import tasks.TaskSource

import viewcompat.ContentPayload
import viewcompat.FontApplier
import viewcompat.InsetsListener
import viewcompat.InsetsSnapshot
import viewcompat.ViewTags

import app.ui.WishlistFragment
import app.ui.AccountFragment2
import app.ui.HomeFragment
import app.ui.SearchFragment
import app.ui.CartFragment
import app.ui.ListContentType as ListingType
import app.ui.CartSheet
import app.ui.NavigationTabsFragment

import accessibility.ViewCommand

import loaders.AssetFetcherSource
import loaders.AssetLoader
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderOptions
import loaders.LoaderRegistry
import loaders.WrappedLoader

import perf.TraceRecord
import perfcounters.TraceCounter
import perfsessions.SessionInfo

import app.network.ApiCall
import app.network.ApiCallback
import app.network.ApiResponse

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.j_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.metrics.Trace
import com.mikepenz.materialize.view.ScrimInsetsFrameLayout

import app.util.ShareHelper

import instances.InstanceFactory
import positions.PositionFilter
import flows.ValueCollector
import flows.ValueFlow
import flowinternal.CheckedCollector
import contentapi.ContentBuilder
import contentapi.ContentInfoHelper
import menu.MenuCallback
import menu.MenuModel
import inject.ValueProvider
import lists.HeaderLookup
import encoding.DataEncoder
import encoding.EncodeOptions
import pools.BufferPool
import common.Errors
import app.model.featured.FeaturedProduct
import config.AppConfig
import config.DataCache
import timing.SharedState
import nl.garlatro.app.utils.BottomNavigationBinder
import di.ContextModule
import collections.CompactMap
import textlayout.TextHelper
import setup.ServiceDependencies
import services.ComposedService
import dependencies.ServiceDependency
import configs.ServiceConfig

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.MissingFormatArgumentException
import java.util.concurrent.atomic.AtomicLong

import nl.garlatro.app.activity.MainActivity
import nl.garlatro.app.model.gson.startup.TabBarItem
import nl.garlatro.app.utils.ActionType
import nl.garlatro.app.utils.AppConfigUtils
import nl.garlatro.app.utils.CustomerPreferences
import nl.garlatro.app.utils.LogUtils
import nl.garlatro.app.utils.StringResources

import org.json.JSONArray
import org.json.JSONException

import kotlin.coroutines.coroutineContext

class NotificationParams : BoundsCallback, InstanceFactory, PositionFilter, ValueFlow, DrawerItemClickListener, ContentBuilder, ViewCommand, MenuCallback, ValueProvider, HeaderLookup, RemoteTask, InsetsListener, FontApplier, ApiCallback<Any?>, LoaderFactory, AssetFetcherSource, DataEncoder {
    /**
     * Role tag set once by the constructor; onResponse, onFailure and buildLoader branch on it.
     */
    @JvmField
    val type: Int

    /**
     * Role payload whose runtime type must match what the called method casts it to, for example a
     * Bundle for the notification getters or a Trace for buildTraceRecord.
     */
    @JvmField
    var value: Any?

    constructor(value: Int) {
        // Picks a default payload from the tag: 9 gets an AtomicLong starting at -2, 28 gets
        // LoaderOptions(7) for buildLoader's WrappedLoader branch, 4 gets null, and any other tag
        // gets an empty HashSet.
        this.type = value
        this.value = when (value) {
            9 -> AtomicLong(-2L)
            28 -> LoaderOptions(7)
            4 -> null
            else -> HashSet<Any>()
        }
    }

    /**
     * Notification-data role: the Bundle is copied, so later changes to the caller's Bundle do not
     * show through the getters. A null Bundle throws NullPointerException("data") rather than
     * waiting to fail on the first read.
     */
    constructor(value: Bundle?) {
        this.type = 6
        if (value == null) {
            throw NullPointerException("data")
        }
        this.value = Bundle(value)
    }

    /**
     * Flow role: the suspend block is stored and runs only when collect is called, once per
     * collect call.
     */
    constructor(value: suspend ValueCollector.() -> Unit) {
        this.type = 7
        this.value = value
    }

    /**
     * General form used by forCollectionItem (tag 26) and by buildTraceRecord for subtraces (tag
     * 16); the caller must pass a value that matches the methods it will call.
     */
    constructor(type: Int, value: Any?) {
        this.type = type
        this.value = value
    }

    /**
     * Only the tag is kept; the payload is always null, so methods that cast `value` to a non-null
     * type throw on this instance.
     */
    constructor(type: Int, value: Boolean) {
        this.type = type
        this.value = null
    }

    /**
     * Remote-task role: only the request is stored, and accept later writes it into the Parcel.
     */
    constructor(client: RemoteApiClient, request: RemoteRequest) {
        this.type = 21
        this.value = request
    }

    /**
     * Content role: the ContentInfo builder created here is changed in place by setFlags,
     * setExtras and setLinkUri, and build turns it into a payload.
     */
    constructor(data: ClipData, source: Int) {
        this.type = 23
        this.value = ContentInfoHelper.newBuilder(data, source)
    }

    override fun setFlags(flags: Int) {
        ContentInfoHelper.setFlags(value as ContentInfo.Builder, flags)
    }

    /**
     * Builds a TraceRecord from the Trace held in `value`, reading the name, start time and
     * duration from its fields and adding one entry per counter. Each subtrace is wrapped in a new
     * tag-16 instance and built the same way, so the nesting of the record follows the nesting of
     * the trace.
     */
    fun buildTraceRecord(): TraceRecord {
        val builder = TraceRecord.newBuilder()
        builder.setName((value as Trace).o)
        builder.setStartTime((value as Trace).v.l)
        val trace = value as Trace
        builder.setDuration(trace.v.c(trace.w))
        for (counter in (value as Trace).p.values as Collection<TraceCounter>) {
            val name = counter.name
            builder.putCounter(counter.count.get(), name)
        }
        val subtraces = (value as Trace).s
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces as ArrayList<Trace>) {
                builder.addSubtrace(NotificationParams(16, subtrace).buildTraceRecord())
            }
        }
        val attributes = (value as Trace).getAttributes()
        // copyOnWrite is called before each direct write to builder.instance, here and again for
        // sessions; keep that pairing if more direct writes are added.
        builder.copyOnWrite()
        TraceRecord.mutableAttributes(builder.instance as TraceRecord).putAll(attributes)
        val sessionTrace = value as Trace
        // Snapshot of the non-null sessions, taken under the sessions lock
        val sessions = synchronized(sessionTrace.r) {
            val nonNullSessions = ArrayList<SessionInfo>()
            for (session in sessionTrace.r as List<SessionInfo?>) {
                if (session != null) {
                    nonNullSessions.add(session)
                }
            }
            Collections.unmodifiableList(nonNullSessions)
        }
        // A null result from toRecords adds no sessions, which leaves the record valid with an
        // empty session list.
        val records = SessionInfo.toRecords(sessions)
        if (records != null) {
            val recordList = Arrays.asList(*records)
            builder.copyOnWrite()
            TraceRecord.addAllSessions(builder.instance as TraceRecord, recordList)
        }
        return builder.build() as TraceRecord
    }

    override fun accept(clientObject: Any?, taskObject: Any?) {
        // Both arguments are cast without checks, so a client or task of another type throws
        // ClassCastException before anything is sent.
        val client: BaseClient = clientObject as RemoteClient
        val taskSource = taskObject as TaskSource
        val listener = ResultListener(taskSource, 1)
        val proxy: StubProxy = client.getService() as RemoteServiceProxy
        val request = this.value as RemoteRequest
        // The write order (interface token, result listener binder, request, then a null binder)
        // is the layout the receiving side reads, so a reorder or a missing field breaks the call.
        // The parcel is then sent one-way with code 2, so this method does not wait for a reply;
        // the result comes back later through the listener.
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        ParcelWriter.writeBinder(parcel, listener)
        ParcelWriter.writeParcelable(parcel, request)
        parcel.writeStrongBinder(null)
        proxy.transactOneWay(parcel, 2)
    }

    override fun build(): ContentPayload {
        // Finishes the builder filled by the setters into a ContentInfo and wraps it for the
        // caller; it must come after every set call that should take effect.
        return ContentPayload(PlatformContent((this.value as ContentInfo.Builder).build()))
    }

    // Keeps only the analytics keys and the sender
    fun filterCustomData(): Bundle? {
        // Keys are read from the original Bundle while removals go to the copy, so the set being
        // iterated is never changed. For example, keys "google.c.a.e", "from" and "title" leave
        // only the first two in the result.
        val bundle = Bundle(value as Bundle)
        val it: MutableIterator<*> = (value as Bundle).keySet().iterator()
        while (it.hasNext()) {
            val key = it.next() as String
            if (!key.startsWith("google.c.a.")) {
                if (key == "from") continue
                bundle.remove(key)
            }
        }

        return bundle
    }

    override fun matches(position: Int): Boolean {
        // Always false, so this filter matches no position.
        return false
    }

    fun getBoolean(s: String): Boolean {
        // True for "1" or for any casing of "true"; "0", "yes", a missing key and null all give
        // false.
        val string = getString(s)
        return "1" == string || java.lang.Boolean.parseBoolean(string)
    }

    fun getEventTime(): Long? {
        // Example: "1700000000" parses to that Long, while "abc" logs a warning and returns null.
        // An empty or missing value returns null without a warning.
        val string = getString("gcm.n.event_time")
        if (!TextUtils.isEmpty(string)) {
            try {
                return string!!.toLong()
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix("gcm.n.event_time") + "(" + string + ") into a long")
            }
        }

        return null
    }

    override fun encode(data: Any?, file: File, options: EncodeOptions): Boolean {
        // Copies the stream into the file in chunks through a 64 KiB buffer taken from the pool.
        // The finally block always returns the buffer to the pool and closes the file again,
        // ignoring errors on that close, so a failed copy leaks neither. The input stream is not
        // closed here, and any IOException from reading, writing or opening the file is caught and
        // reported as false.
        val read = data as InputStream
        val pool = this.value as BufferPool
        val obtainAndInitBuffer = pool.get(65536, ByteArray::class.java) as ByteArray
        var fileOutputStream: FileOutputStream? = null
        var success = false

        try {
            fileOutputStream = FileOutputStream(file)
            while (true) {
                val bytesRead = read.read(obtainAndInitBuffer)
                // read returns -1 only at end of stream; a read of 0 bytes writes nothing and
                // loops again.
                if (bytesRead == -1) {
                    break
                }
                fileOutputStream.write(obtainAndInitBuffer, 0, bytesRead)
            }
            // The explicit close comes before success is set, so an IOException while flushing on
            // close still gives false.
            fileOutputStream.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            success = false
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (ignored: IOException) {
                }
            }

            pool.put(obtainAndInitBuffer)
        }
        return success
    }

    override fun onResponse(call: ApiCall<Any?>, response: ApiResponse<Any?>) {
        // Tag 24 serves the home screen and every other tag serves search suggestions; both
        // branches do nothing for a canceled call.
        when (type) {
            24 -> {
                if (call.isCanceled()) {
                    return
                }
                LogUtils.log()
                val homeFragment = value as HomeFragment
                val loadingView = homeFragment.loadingView
                // The loading view is swapped for the list before the success check, so an
                // unsuccessful response or a null body still clears the spinner.
                if (loadingView != null && loadingView.visibility != View.GONE) {
                    homeFragment.loadingView.visibility = View.GONE
                    homeFragment.recyclerView.visibility = View.VISIBLE
                }
                if (!response.raw.isSuccessful) {
                    return
                }
                val featuredProducts = response.body ?: return
                SharedState.reference
                // The load time and the cached list are stored before the adapter is touched, so
                // the cache is written even if a later insert throws.
                CustomerPreferences.putLong(System.currentTimeMillis(), "featured_products_loaded_time")
                DataCache.putList("STARTUP_FEATUREDPRODUCTS", featuredProducts as ArrayList<*>, true)
                // Fills the seven featured sections below the home content in order, one to seven.
                // Each takes its style from the app config and a section title from string
                // resources; the seventh style is read from the home-page config directly rather
                // than through AppConfigUtils.
                val homeAdapter = homeFragment.adapter
                val featuredStyle1 = AppConfigUtils.featuredStyleBelowHome1()
                val below_home1 = FeaturedProduct.Position.BELOW_HOME1
                homeAdapter.insertSectionItems(below_home1, HomeFragment.buildFeaturedItems(featuredStyle1, below_home1, StringResources.get(2131886309)))
                val homeAdapter2 = homeFragment.adapter
                val featuredStyle2 = AppConfigUtils.featuredStyleBelowHome2()
                val below_home2 = FeaturedProduct.Position.BELOW_HOME2
                homeAdapter2.insertSectionItems(below_home2, HomeFragment.buildFeaturedItems(featuredStyle2, below_home2, StringResources.get(2131886310)))
                val homeAdapter3 = homeFragment.adapter
                val featuredStyle3 = AppConfigUtils.featuredStyleBelowHome3()
                val below_home3 = FeaturedProduct.Position.BELOW_HOME3
                homeAdapter3.insertSectionItems(below_home3, HomeFragment.buildFeaturedItems(featuredStyle3, below_home3, StringResources.get(2131886311)))
                val homeAdapter4 = homeFragment.adapter
                val featuredStyle4 = AppConfigUtils.featuredStyleBelowHome4()
                val below_home4 = FeaturedProduct.Position.BELOW_HOME4
                homeAdapter4.insertSectionItems(below_home4, HomeFragment.buildFeaturedItems(featuredStyle4, below_home4, StringResources.get(2131886312)))
                val homeAdapter5 = homeFragment.adapter
                val featuredStyle5 = AppConfigUtils.featuredStyleBelowHome5()
                val below_home5 = FeaturedProduct.Position.BELOW_HOME5
                homeAdapter5.insertSectionItems(below_home5, HomeFragment.buildFeaturedItems(featuredStyle5, below_home5, StringResources.get(2131886313)))
                val homeAdapter6 = homeFragment.adapter
                val featuredStyle6 = AppConfigUtils.featuredStyleBelowHome6()
                val below_home6 = FeaturedProduct.Position.BELOW_HOME6
                homeAdapter6.insertSectionItems(below_home6, HomeFragment.buildFeaturedItems(featuredStyle6, below_home6, StringResources.get(2131886314)))
                val homeAdapter7 = homeFragment.adapter
                val featuredStyle7 = AppConfig.getInstance().getHomePage().getFeaturedProductStyleBelowHome7()
                val below_home7 = FeaturedProduct.Position.BELOW_HOME7
                homeAdapter7.insertSectionItems(below_home7, HomeFragment.buildFeaturedItems(featuredStyle7, below_home7, StringResources.get(2131886315)))
                return
            }

            else -> {
                if (call.isCanceled()) {
                    return
                }
                // A null body is passed through as-is to setSuggestions.
                LogUtils.log()
                (value as SearchFragment).searchAdapter.setSuggestions(response.body as ArrayList<*>?)
            }
        }
    }

    fun getInteger(s: String): Int? {
        val string = getString(s)
        if (!TextUtils.isEmpty(string)) {
            try {
                return Integer.parseInt(string)
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(s) + "(" + string + ") into an int")
            }
        }

        return null
    }

    override fun perform(view: View): Boolean {
        // The target page is one past the current item of the view passed in, but it is set on the
        // holder's pager. Example: current item 2 moves the pager to 3 with animation. The method
        // returns true even when user input is disabled and nothing moves.
        val inputDeviceSource = (view as ViewPager2).getCurrentItem() + 1
        val viewPager: ViewPager2 = (value as PagerHolder).pager as ViewPager2

        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(inputDeviceSource, true)
        }
        return true
    }

    override fun onItemClick(
        view: DrawerItemView?,
        drawerItem: DrawerItem?,
        position: Int
    ): Boolean {
        // Returns false for position -1 or an empty map; otherwise it returns true only when
        // drawerItem is non-null, since an `is` check on null is false.
        if (position == -1 || (value as CompactMap).size <= 0) {
            return false
        }
        return drawerItem is DrawerItem
    }

    override fun get(): Any {
        // Supplies the package name of the module's context and throws when it is null, so callers
        // never receive null.
        val packageName: String? = ((this.value as ContextModule).context as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    fun getJsonArray(s: String): JSONArray? {
        // An empty or missing value returns null quietly; malformed JSON logs the key without its
        // "gcm.n." prefix and also returns null.
        val string = getString(s)
        if (!TextUtils.isEmpty(string)) {
            try {
                return JSONArray(string)
            } catch (e: JSONException) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripGcmPrefix(s) + ": " + string + ", falling back to default")
            }
        }

        return null
    }

    override fun onMenuItemSelected(menuModel: MenuModel, item: MenuItem): Boolean {
        // With no selection listener attached, nothing is opened and false is returned.
        val listener = (value as BottomNavigationBinder).selectionListener
        if (listener == null) {
            return false
        }
        val homeActivity: MainActivity = (listener as DeepLinkHandler).activity

        val selectedTab = homeActivity.selectedTab
        // Choosing the tab that is already selected returns true at once and opens nothing.
        if (selectedTab != null && selectedTab.id() == item.itemId) {
            return true
        }

        // The return value depends on the destination: home, wishlist, search, cart and profile
        // open a screen and return false, while menu, WhatsApp, Messenger, lookbooks and unknown
        // ids fall through to return true.
        if (item.itemId == TabBarItem.TabDestination.HOME.id()) {
            homeActivity.replaceRoot(HomeFragment.newInstance(-1L))
            return false
        } else if (item.itemId == TabBarItem.TabDestination.MENU.id()) {
            homeActivity.drawer.open()
        } else if (item.itemId == TabBarItem.TabDestination.WISHLIST.id()) {
            homeActivity.openFragment(WishlistFragment(), null)
            return false
        } else if (item.itemId == TabBarItem.TabDestination.SEARCH.id()) {
            homeActivity.openFragment(SearchFragment.newInstance(AppConfigUtils.searchMode()), null)
            return false
        } else if (item.itemId == TabBarItem.TabDestination.CART.id()) {
            homeActivity.openFragment(CartFragment(), null)
            return false
        } else if (item.itemId == TabBarItem.TabDestination.PROFILE.id()) {
            // Logged-in users open the account screen; others open the navigation tabs with the
            // open-my-profile action.
            if (CustomerPreferences.isLoggedIn()) {
                homeActivity.openFragment(AccountFragment2.newInstance(-1L), null)
            } else {
                homeActivity.openFragment(NavigationTabsFragment.newInstance(-1L, ActionType.OPEN_MY_PROFILE, false), null)
            }
            return false
        } else if (item.itemId == TabBarItem.TabDestination.WHATSAPP.id()) {
            ShareHelper.openWhatsapp(homeActivity, AppConfig.getInstance().getGeneral().getWhatsapp())
        } else if (item.itemId == TabBarItem.TabDestination.MESSENGER.id()) {
            val facebookMessengerKey = AppConfig.getInstance().getGeneral().getFacebookMessengerKey()
            try {
                // Tries the Messenger app directly; if no activity can handle the intent, the
                // exception is recorded in Crashlytics and the store page for that package is
                // opened instead.
                val intent = Intent("android.intent.action.VIEW", Uri.parse("https://m.me/$facebookMessengerKey"))
                intent.setPackage("com.facebook.orca")
                intent.addFlags(268435456)
                homeActivity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
                ShareHelper.openStore(homeActivity, "com.facebook.orca")
            }
        } else if (item.itemId == TabBarItem.TabDestination.LOOKBOOKS.id()) {
            // The item title is needed here; a menu item with a null title throws
            // NullPointerException.
            homeActivity.openFragment(CartSheet.newInstance(-1L, item.title!!.toString(), ListingType.LOOKBOOKS), null)
        }

        return true
    }

    override fun childAt(item: Int): View? {
        return (value as LayoutController).getChildAt(item)
    }

    override fun isHeader(position: Int): Boolean {
        // A row counts as a header exactly when the inner adapter gives view type 0 at that
        // position.
        return (value as NestedListViewHolder).innerAdapter.getItemViewType(position) == 0
    }

    override fun onMenuModeChange(menuModel: MenuModel) {
    }

    fun getLightSettings(): IntArray? {
        // Expects a three-element JSON array of color, then two integers. Example: ["#FF0000",
        // 100, 200] gives the parsed color followed by 100 and 200. A wrong length, an unparseable
        // color string or the rejected color value is logged and gives null; a non-number in slot
        // 1 or 2 becomes 0 through optInt.
        val jsonArray = getJsonArray("gcm.n.light_settings") ?: return null

        val settings = IntArray(3)
        try {
            if (3 != jsonArray.length()) {
                throw JSONException("lightSettings don't have all three fields")
            }
            val parseColor = Color.parseColor(jsonArray.optString(0))
            if (-16777216 == parseColor) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            settings[0] = parseColor
            settings[1] = jsonArray.optInt(1)
            settings[2] = jsonArray.optInt(2)
            return settings
        } catch (e: JSONException) {
            Log.w("NotificationParams", "LightSettings is invalid: $jsonArray. Skipping setting LightSettings")
        } catch (e: IllegalArgumentException) {
            Log.w("NotificationParams", "LightSettings is invalid: $jsonArray. " + e.message + ". Skipping setting LightSettings")
        }

        return null
    }

    fun getLocArgs(s: String): Array<out Any?>? {
        // Reads the key with "_loc_args" added, so "gcm.n.body" reads "gcm.n.body_loc_args". Every
        // element is turned into a string by optString, so ["a", 3] gives ["a", "3"].
        val jsonArray: JSONArray? = getJsonArray(s.plus("_loc_args"))

        if (jsonArray == null) {
            return null
        }
        val length = jsonArray.length()
        val stringArray = arrayOfNulls<String>(length)

        var i = 0
        while (i < length) {
            stringArray[i] = jsonArray.optString(i)
            i++
        }

        return stringArray
    }

    override fun parentEnd(): Int {
        val manager = value as LayoutController
        // Inner right edge of the parent. Example: width 1080 with right padding 24 gives 1056.
        return manager.width - manager.getPaddingRight()
    }

    override fun parentStart(): Int {
        return (value as LayoutController).getPaddingLeft()
    }

    override fun setExtras(extras: Bundle) {
        ContentInfoHelper.setExtras(value as ContentInfo.Builder, extras)
    }

    override fun setLinkUri(sUri: Uri) {
        ContentInfoHelper.setLinkUri(value as ContentInfo.Builder, sUri)
    }

    override fun onFailure(call: ApiCall<Any?>, e: Throwable) {
        // Both branches skip canceled calls and report the error before updating the UI.
        when (type) {
            24 -> {
                if (call.isCanceled()) {
                    return
                }
                // Only the loading state is cleared here; the featured sections and the cache stay
                // as they were.
                Errors.report(e, e)
                val homeFragment = value as HomeFragment
                val loadingView = homeFragment.loadingView
                if (loadingView != null && loadingView.visibility != View.GONE) {
                    homeFragment.loadingView.visibility = View.GONE
                    homeFragment.recyclerView.visibility = View.VISIBLE
                }
                return
            }

            else -> {
                if (call.isCanceled()) {
                    return
                }
                // Search suggestions are cleared by passing null.
                Errors.report(e, e)
                (value as SearchFragment).searchAdapter.setSuggestions(null)
                return
            }
        }
    }

    override fun childEnd(child: View): Int {
        // Outer right edge, counting decoration insets and margin. Example: right 300, decor inset
        // 8 and margin 16 give 324.
        val layoutParams = child.layoutParams as ChildLayoutParams
        return child.right + layoutParams.decorInsets.right + layoutParams.rightMargin
    }

    override suspend fun collect(collector: ValueCollector) {
        // The collector is wrapped with the current coroutine context, and the finally block
        // releases the wrapper even when the stored block throws or is canceled.
        val checkedCollector = CheckedCollector(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            (value as suspend ValueCollector.() -> Unit).invoke(checkedCollector)
        } finally {
            checkedCollector.releaseIntercepted()
        }
    }

    override fun childStart(child: View): Int {
        // Outer left edge, the mirror of childEnd. Example: left 100, decor inset 8 and margin 16
        // give 76.
        val layoutParams = child.layoutParams as ChildLayoutParams
        return child.left - layoutParams.decorInsets.left - layoutParams.leftMargin
    }

    override fun onApplyInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val scrimInsetsFrameLayout = value as ScrimInsetsFrameLayout

        // mInsets has no public accessor in the library
        val insetsField = ScrimInsetsFrameLayout::class.java.getDeclaredField("mInsets").apply { isAccessible = true }
        // The Rect is created on first use and then reused, so later calls overwrite its four
        // sides in place.
        if (insetsField.get(scrimInsetsFrameLayout) == null) {
            insetsField.set(scrimInsetsFrameLayout, Rect())
        }

        (insetsField.get(scrimInsetsFrameLayout) as Rect).set(
            insets.left(),
            insets.top(),
            insets.right(),
            insets.bottom()
        )
        // Drawing is skipped when there is no foreground, and a redraw is posted for the next
        // animation frame. The returned insets have their system insets consumed.
        scrimInsetsFrameLayout.setWillNotDraw(scrimInsetsFrameLayout.insetForeground == null)
        ViewTags.viewMap
        scrimInsetsFrameLayout.postInvalidateOnAnimation()
        return insets.impl.consumeSystemInsets()
    }

    fun getLocKey(s: String): String? {
        // Reads the key with "_loc_key" added, through the same prefix fallback as getString.
        return getString(s.plus("_loc_key"))
    }

    override fun create(): Any? {
        val dependencies = this.value as ServiceDependencies
        // A new ComposedService is built from the stored dependency and config on every call.
        return ComposedService(dependencies.dependency as ServiceDependency, dependencies.config as ServiceConfig)
    }

    override fun buildLoader(registry: LoaderRegistry): Loader {
        return when (type) {
            // Tag 27 builds an asset loader and passes this instance as its fetcher source, so
            // buildFetcher is called back; any other tag wraps the stored LoaderOptions.
            27 -> AssetLoader(value as AssetManager?, 0, this)
            else -> WrappedLoader(1, value as LoaderOptions?)
        }
    }

    override fun apply(tf: Typeface?) {
        val helper = value as TextHelper
        // The text is measured again only when setTypeface reports a change.
        if (helper.setTypeface(tf)) {
            helper.recalculate(false)
        }
    }

    fun getLocalizedString(resources: Resources, packageName: String, s: String): String? {
        // Tries three sources in order: the literal value, then the string resource named by the
        // "_loc_key" entry, then that resource formatted with the "_loc_args" values. A resource
        // that does not exist (identifier 0) or arguments that do not fit its format give null, so
        // the caller uses its default.
        val string = getString(s)
        if (!TextUtils.isEmpty(string)) {
            return string
        }
        val locKey: String? = getLocKey(s)
        if (!TextUtils.isEmpty(locKey)) {
            val identifier = resources.getIdentifier(locKey, "string", packageName)
            if (identifier == 0) {
                Log.w("NotificationParams", stripGcmPrefix(s.plus("_loc_key")) + " resource not found: " + s + " Default value will be used.")
                return null
            }
            val locArgs = getLocArgs(s)
            if (locArgs == null) {
                return resources.getString(identifier)
            }
            try {
                return resources.getString(identifier, *locArgs)
            } catch (e: MissingFormatArgumentException) {
                Log.w("NotificationParams", "Missing format argument for " + stripGcmPrefix(s) + ": " + Arrays.toString(locArgs) + " Default value will be used.", e)
            }
        }
        return null
    }

    // Falls back to the legacy "gcm.notification." key prefix
    fun getString(s: String): String? {
        // Example: for "gcm.n.title" when only "gcm.notification.title" exists, the legacy key is
        // read. When neither key exists, the original key is read and gives null. A null Bundle
        // throws NullPointerException.
        var s: String? = s
        val bundle = value as Bundle?
        if (!bundle!!.containsKey(s) && s!!.startsWith("gcm.n.")) {
            val replace = if (!s.startsWith("gcm.n.")) s else s.replace("gcm.n.", "gcm.notification.")
            if (bundle.containsKey(replace)) {
                s = replace
            }
        }
        return bundle.getString(s)
    }

    override fun buildFetcher(
        assets: AssetManager?,
        path: String?
    ): DataFetcher<*> {
        return j_2(assets, path, 0)
    }

    fun getVibrateTimings(): LongArray? {
        // Needs at least two elements: [100] is rejected and logged, while [0, 100, 50] gives
        // those three longs. A non-number element becomes 0 through optLong.
        val jsonArray: JSONArray = getJsonArray("gcm.n.vibrate_timings") ?: return null

        try {
            if (1 >= jsonArray.length()) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = jsonArray.length()
            val timings = LongArray(length)

            var i = 0
            while (i < length) {
                timings[i] = jsonArray.optLong(i)
                i++
            }

            return timings
        } catch (e: JSONException) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: $jsonArray. Skipping setting vibrateTimings.")
        } catch (e: NumberFormatException) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: $jsonArray. Skipping setting vibrateTimings.")
        }

        return null
    }

    companion object {
        @JvmField
        @Volatile
        var instance: NotificationParams? = null

        @JvmStatic
        fun assertEmpty(list: List<*>) {
            // Throws the error from Errors.unexpectedElement as soon as the list has any element;
            // an empty list returns normally.
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw Errors.unexpectedElement(iterator)
            }
        }

        @JvmStatic
        fun forCollectionItem(selected: Boolean, rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int): NotificationParams {
            // Wraps the collection-item info under tag 26, with the heading flag always false and
            // the row and column spans passed through unchanged.
            return NotificationParams(26, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected))
        }

        @JvmStatic
        fun stripGcmPrefix(s: String): String {
            // "gcm.n." is six characters, so "gcm.n.title" becomes "title"; other keys come back
            // unchanged.
            return if (s.startsWith("gcm.n.")) s.substring(6) else s
        }

        @JvmStatic
        fun hasNotificationFlag(remoteMessage: Bundle): Boolean {
            // True when "1" is stored under either the current "gcm.n.e" key or its legacy
            // "gcm.notification.e" form; any other value or a missing key gives false.
            return "1" == remoteMessage.getString("gcm.n.e") || "1" == remoteMessage.getString(("gcm.n.e").replace("gcm.n.", "gcm.notification."))
        }
    }
}
