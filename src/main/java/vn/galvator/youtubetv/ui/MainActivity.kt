/*
 * Runs the main search screen: a search field, a row of header buttons and a grid of video
 * results, all steered by D-pad or remote key codes. Search and paging run as coroutines that
 * write one MutableStateFlow of SearchState, and a collector pushes each new state into the grid
 * adapter and the progress bar. A request counter makes results from a superseded search drop out
 * silently. dispatchKeyEvent takes over D-pad and center keys unless the soft keyboard is in use,
 * and sends them to handleGridKey or handleCenterPress. The query, results and scroll position are
 * saved both to the instance bundle and to the "session" preferences, and onCreate reads the
 * bundle first, then the preferences. Picking a video hands up to 50 items from that point on to
 * BrowserPlaybackActivity, and onResume puts focus back on that item when the user returns.
 */
package vn.galvator.youtubetv.ui

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.player.listeners.FocusScaleListener
import app.report.ActiveScreen
import app.ui.main.RemoteCommandListener
import app.report.RemoteServer
import app.storage.SavedVideos
import app.tv.flow.VideoComparator
import app.tv.flow.VideoItem
import app.tv.flow.VideoRepository
import app.ui.ListPanelBinding
import app.ui.main.SearchState
import app.ui.main.VideoGridAdapter
import app.ui.main.VideoListAdapter
import app.ui.main.MainMenuClickListener
import app.ui.main.ScrollStateListener
import app.ui.main.SearchStateRenderer
import app.ui.main.ResumeDialogClickListener
import app.tv.flow.SavedVideo
import app.update.AppUpdater
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import vn.galvator.youtubetv.R
import vn.galvator.youtubetv.player.BrowserPlaybackActivity

class MainActivity : AppCompatActivity() {

    /**
     * Built by hand in onCreate rather than inflated through a generated binding; onStop and
     * onNewIntent check isInitialized before touching it.
     */
    lateinit var binding: ListPanelBinding
    /**
     * The running search coroutine, cancelled when a new search starts; paging coroutines are not
     * tracked here.
     */
    private var searchJob: Job? = null
    /**
     * Adapter index of the last focused grid item, updated on scroll and when a video is played;
     * used to refocus after playback and on a center press with nothing focused in the grid.
     */
    private var lastFocusedPosition: Int = 0

    /**
     * Incremented by every accepted submitSearch; coroutines capture it and drop their result if
     * it changed. Example: search A gets 1, search B gets 2, so A's late result sees 1 != 2 and
     * returns.
     */
    private var searchRequestId: Long = 0L
    @JvmField var focusFirstItemPending: Boolean = false
    /**
     * Set when a video is launched or a non-empty list is restored; onResume reads it once to
     * refocus lastFocusedPosition instead of the search button.
     */
    @JvmField var returningFromPlayback: Boolean = false
    /**
     * Layout manager snapshot, taken from the bundle or in playVideoAt; onSaveInstanceState falls
     * back to it when the layout manager gives none.
     */
    private var gridState: Parcelable? = null
    /**
     * Pixel top of the first laid-out child, used with restoredGridPosition in
     * scrollToPositionWithOffset when no snapshot exists.
     */
    private var gridOffset: Int = 0
    /**
     * Created with a span count of 1; handleGridKey reads spanCount at key time for its row and
     * column math.
     */
    lateinit var gridLayout: GridLayoutManager

    lateinit var videoAdapter: VideoGridAdapter
    internal val repository = VideoRepository()
    /**
     * Single source of truth for query, results, paging flags and progress; observeSearchState
     * applies every value to the UI.
     */
    @JvmField val searchState = MutableStateFlow(SearchState())
    private val stateProvider: () -> SearchState = { searchState.value }
    private var displayedVideos: List<VideoItem> = emptyList()
    /** Video ids shown at SearchStateRenderer's last render. */
    @JvmField var shownVideoIds: List<String> = emptyList()

    /**
     * True while the user is typing; back then closes the keyboard, D-pad keys go to default
     * dispatch, and onWindowFocusChanged leaves the system UI visible.
     */
    private var searchInputActive: Boolean = false

    /**
     * Consumed once in onResume to move focus into the grid.
     */
    private var pendingFocusRestore = false
    @JvmField var pendingRestore = false
    private var restoreScheduled = false
    /**
     * -1 means no saved scroll position.
     */
    private var restoredGridPosition = -1
    /**
     * Adapter index to focus once the next page arrives, set by a DOWN press on the last row; -1
     * means none.
     */
    @JvmField var pendingNextPageIndex: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are resolved one by one below, and each missing ID throws an NPE naming the
        // resource.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        fun missing(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Local names follow the view IDs, except updateButton (checkUpdateButton), searchField
        // (searchInput), emptyText (statusText) and recyclerView (videoGrid); the binding keeps
        // these local names.
        val updateButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.checkUpdateButton)
            ?: throw missing(R.id.checkUpdateButton)
        val menuButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.menuButton)
            ?: throw missing(R.id.menuButton)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            ?: throw missing(R.id.progressBar)
        val remoteButton = ViewBindings.findChildViewById<Button>(view, R.id.remoteButton)
            ?: throw missing(R.id.remoteButton)
        val retryButton = ViewBindings.findChildViewById<Button>(view, R.id.retryButton)
            ?: throw missing(R.id.retryButton)
        val searchButton = ViewBindings.findChildViewById<Button>(view, R.id.searchButton)
            ?: throw missing(R.id.searchButton)
        val searchField = ViewBindings.findChildViewById<EditText>(view, R.id.searchInput)
            ?: throw missing(R.id.searchInput)
        val emptyText = ViewBindings.findChildViewById<TextView>(view, R.id.statusText)
            ?: throw missing(R.id.statusText)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.videoGrid)
            ?: throw missing(R.id.videoGrid)
        // Arguments are positional and must follow the order of ListPanelBinding's constructor;
        // the cast fails if the layout root is not a LinearLayout.
        binding = ListPanelBinding(
            view as LinearLayout, updateButton, menuButton, progressBar, remoteButton,
            retryButton, searchButton, searchField, emptyText, recyclerView
        )
        setContentView(binding.root)

        // Keyboard hidden at launch; the window resizes instead of panning when it appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            insets
        }

        // The first back press while typing only closes the keyboard; otherwise the callback
        // disables itself and re-dispatches, so the default back handling runs.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (searchInputActive || isKeyboardVisible()) {
                        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(binding.searchField.windowToken, 0)
                        searchInputActive = false
                        // Focus changes are posted so they run on a later pass of the message
                        // loop, after the hide request.
                        binding.root.post {
                            binding.searchField.clearFocus()
                            binding.searchButton.requestFocus()
                        }
                        return
                    }
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        )

        // The preferences mirror the bundle, so state survives cold starts where
        // savedInstanceState is null.
        val session = getSharedPreferences("session", MODE_PRIVATE)
        // The bundle wins; the elvis applies only when the bundle itself is null, since getInt
        // never returns null.
        lastFocusedPosition = savedInstanceState?.getInt("last_focused_video_position", 0)
            ?: session.getInt("last_focused_video_position", 0)
        // Only the bundle carries a layout snapshot; the preferences keep just position and
        // offset.
        gridState = savedInstanceState?.getParcelable("video_grid_state")
        restoredGridPosition = savedInstanceState?.getInt("grid_position", -1)
            ?: session.getInt("grid_position", -1)
        gridOffset = savedInstanceState?.getInt("grid_offset", 0)
            ?: session.getInt("grid_offset", 0)

        val savedState = savedInstanceState?.getString("search_state_json")
            ?: session.getString("search_state_json", null)
        val restoredState = savedState?.let { json ->
            try {
                val stateObject = JSONObject(json)
                val videos = stateObject.optJSONArray("videos") ?: JSONArray()
                // "id" is required, so getString throws on a missing id and the catch below drops
                // the whole restored state; other text fields default to empty and views to -1.
                val items = List(videos.length()) { i ->
                    val item = videos.getJSONObject(i)
                    VideoItem(
                        item.getString("id"),
                        item.optString("title"),
                        item.optString("thumbnail"),
                        item.optString("duration"),
                        item.optString("channel"),
                        item.optString("uploaded"),
                        item.optLong("views", -1L),
                        item.optString("url", "https://www.youtube.com/watch?v=${item.getString("id")}")
                    )
                }
                // hasMore is forced false, so loadNextPage returns early for a restored list until
                // a new search replaces the state.
                SearchState(
                    query = stateObject.optString("query"),
                    videos = items,
                    hasMore = false
                )
            } catch (_: Throwable) { null }
        }
        restoredState?.let {
            searchState.value = it
            // A non-empty restored list makes onResume focus lastFocusedPosition instead of the
            // search button.
            returningFromPlayback = it.videos.isNotEmpty()
        }

        // The click callback plays the item; reaching the end asks for another page, and
        // loadNextPage applies its own guards.
        videoAdapter = VideoGridAdapter(
            onVideoClicked = { index -> playVideoAt(index) },
            onReachEnd = { loadNextPage() }
        )
        // One column: in handleGridKey, LEFT then always goes to the search button (pos % 1 == 0)
        // and RIGHT never moves (pos % 1 != 0 is false).
        gridLayout = GridLayoutManager(this, 1)
        binding.recyclerView.apply {
            layoutManager = gridLayout
            adapter = videoAdapter
            // The grid itself does not take focus; focus lands on its item views.
            isFocusable = false
            isFocusableInTouchMode = false
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }

        binding.searchButton.setOnClickListener { submitSearch() }
        binding.searchField.setShowSoftInputOnFocus(true)
        binding.searchField.setOnClickListener { showSearchInput() }
        // The remote button opens the remote screen and the menu button the four-entry menu (Home,
        // Likes, History, About).
        binding.remoteButton.setOnClickListener(MainMenuClickListener(this, 5))
        binding.menuButton.setOnClickListener(MainMenuClickListener(this, 0))
        appUpdater = AppUpdater(this)
        binding.updateButton.setOnClickListener { appUpdater.checkForUpdate() }

        // These focus links apply only where default dispatch runs; when the keyboard is hidden,
        // handleGridKey consumes D-pad presses and picks targets itself.
        binding.menuButton.nextFocusRightId = binding.updateButton.id
        binding.updateButton.nextFocusLeftId = binding.menuButton.id
        binding.updateButton.nextFocusRightId = binding.remoteButton.id
        binding.updateButton.nextFocusDownId = binding.searchField.id
        binding.remoteButton.nextFocusLeftId = binding.updateButton.id
        binding.remoteButton.nextFocusRightId = binding.searchField.id
        binding.remoteButton.nextFocusDownId = binding.searchField.id
        binding.searchField.nextFocusLeftId = binding.remoteButton.id
        binding.searchField.nextFocusUpId = binding.remoteButton.id
        binding.searchField.nextFocusRightId = binding.searchButton.id
        binding.searchField.nextFocusDownId = binding.recyclerView.id
        binding.searchButton.nextFocusLeftId = binding.searchField.id
        binding.searchButton.nextFocusUpId = binding.remoteButton.id
        binding.searchButton.nextFocusDownId = binding.recyclerView.id
        binding.retryButton.nextFocusUpId = binding.searchButton.id
        binding.retryButton.nextFocusDownId = binding.recyclerView.id
        binding.recyclerView.nextFocusUpId = binding.searchButton.id
        listOf(binding.menuButton, binding.remoteButton,
               binding.updateButton, binding.searchField,
               binding.searchButton, binding.retryButton).forEach { view ->
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            view.onFocusChangeListener = FocusScaleListener(1)
        }
        binding.recyclerView.isFocusable = false
        binding.recyclerView.isFocusableInTouchMode = false
        binding.recyclerView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        // Registers this activity and a callback that turns each received key code into a
        // synthetic key press, under the ActiveScreen lock that onDestroy also takes.
        synchronized(ActiveScreen.INSTANCE) {
            ActiveScreen.activity = this
            ActiveScreen.player = RemoteCommandListener(this, 0)
        }

        binding.searchField.setOnEditorActionListener { _, actionId, event ->
            val isEnter = actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            if (isEnter) {
                submitSearch()
                true
            } else false
        }
        binding.retryButton.setOnClickListener { submitSearch() }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // -1 means focus is outside the grid, so scrolling while a header control is
                // focused keeps the old value.
                val pos = findFocusedVideoPosition()
                if (pos >= 0) lastFocusedPosition = pos
            }
        })
        // Scrolling down near the end of the grid asks for the next page.
        binding.recyclerView.addOnScrollListener(ScrollStateListener(0, this))

        // The collector runs until lifecycleScope is cancelled at destroy.
        lifecycleScope.launch { observeSearchState() }

        // Query text order: bundle, then preferences, then the restored state's query if both are
        // blank.
        var query = savedInstanceState?.getString("search_query_text")
            ?: session.getString("search_query_text", null)
            ?: ""
        if (query.isBlank()) {
            query = restoredState?.query ?: ""
        }
        binding.searchField.setText(query)
        binding.searchField.clearFocus()
        binding.recyclerView.apply {
            isFocusable = false
            isFocusableInTouchMode = false
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }

        // Posted, so it runs after onCreate returns; clears the status text and hides the spinner
        // for a restored list.
        binding.root.post {
            if (restoredState != null && !restoredState.loading) {
                binding.emptyText.text = null
                binding.progressBar.visibility = View.GONE
            }
        }

        // A full snapshot is preferred over position plus offset; both are posted to the grid so
        // they run after setup, and gridState is cleared one pass later.
        if (gridState != null) {
            binding.recyclerView.post {
                gridLayout.onRestoreInstanceState(gridState)
                binding.recyclerView.post {
                    gridState = null
                }
            }
        } else if (restoredGridPosition >= 0) {
            binding.recyclerView.post {
                gridLayout.scrollToPositionWithOffset(
                    restoredGridPosition,
                    gridOffset
                )
            }
        }

        // Only a restored list with a non-blank query is handed to the repository; the call's
        // result is not used here.
        if (restoredState != null && restoredState.query.isNotBlank()) {
            lifecycleScope.launch {
                repository.restore(restoredState)
            }
        }

    }

    lateinit var appUpdater: AppUpdater

    /**
     * The first matching rule wins, so order matters. Example: an IOException whose message holds
     * "429" gets the wait-and-retry text, not the network text, and an IOException saying "not
     * found" gets the network text.
     */
    private fun searchErrorMessage(e: Exception): String {
        val message = e.message ?: ""
        val simpleName = e.javaClass.simpleName
        return when {
            simpleName.contains("captcha", true) ||
                message.contains("captcha", true) ||
                message.contains("confirm that you are not a bot", true) ||
                message.contains("LOGIN_REQUIRED", true) -> "You are asked to verify this search request. Try again later."

            message.contains("429", true) ||
                message.contains("too many requests", true) -> "Please wait a little and retry manually."

            message.contains("403", true) -> "Try again later."

            message.contains("Unable to resolve host", true) ||
                message.contains("timeout", true) ||
                e is IOException -> "Network error. Check your internet connection and try again."

            simpleName.contains("NothingFound", true) ||
                message.contains("not found", true) -> "No matching videos were found."

            else -> "Could not load results. Please try again."
        }
    }

    /**
     * Sends at most 50 items starting at startIndex and always passes start index 0, because the
     * list already begins at the chosen item. Example: startIndex 3 of 100 sends items 3 to 52. A
     * startIndex past the end sends empty lists.
     */
    fun openBrowserPlayback(videos: ArrayList<VideoItem>, startIndex: Int, resumeSeconds: Double) {
        if (videos.isEmpty()) return
        val selected = videos.drop(startIndex).take(50)
        val intent = Intent(this, BrowserPlaybackActivity::class.java)
        intent.putStringArrayListExtra("browser_video_ids", ArrayList(selected.map { it.id }))
        intent.putStringArrayListExtra("browser_video_titles", ArrayList(selected.map { it.title }))
        intent.putStringArrayListExtra("browser_video_thumbnails", ArrayList(selected.map { it.thumbnail }))
        intent.putExtra("browser_start_index", 0)
        intent.putExtra("browser_resume_seconds", resumeSeconds)
        startActivity(intent)
    }

    /**
     * Likes keep their stored order and history is sorted with VideoComparator; the dialog row
     * index is passed with the full list as the start index.
     */
    fun showListDialog(likes: Boolean) {
        val videos: List<SavedVideo> = if (likes) {
            SavedVideos.load(this, "likes")
        } else {
            SavedVideos.load(this, "history").sortedWith(VideoComparator())
        }
        if (videos.isEmpty()) {
            Toast.makeText(
                this,
                if (likes) "Your Likes list is empty." else "Watch history is empty.",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val listAdapter = VideoListAdapter(videos, this, likes)
        val builder = AlertDialog.Builder(this)
        builder.setTitle(if (likes) "Likes" else "History")
        builder.setAdapter(listAdapter, ResumeDialogClickListener(videos, this, likes))
        builder.setNegativeButton("CLOSE", null)
        builder.show()
    }

    /**
     * Saves the same keys that onCreate reads, then mirrors them to preferences through saveState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("last_focused_video_position", lastFocusedPosition)
        val layoutManager = gridLayout
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        // NO_POSITION is -1, which onCreate treats as no saved position.
        val savedVisiblePos = if (firstVisible == RecyclerView.NO_POSITION) RecyclerView.NO_POSITION else layoutManager.findFirstVisibleItemPosition()
        outState.putInt("grid_position", savedVisiblePos)
        // Offset comes from child 0, the first laid-out child, and is 0 when the grid is empty.
        val savedOffset = if (savedVisiblePos >= 0) binding.recyclerView.getChildAt(0)?.top ?: 0 else 0
        outState.putInt("grid_offset", savedOffset)
        // Uses the live layout snapshot when there is one, else the one kept in gridState.
        val currentState = binding.recyclerView.layoutManager?.onSaveInstanceState()
            ?: gridState
        if (currentState != null) {
            outState.putParcelable("video_grid_state", currentState)
        }
        outState.putString("search_query_text", binding.searchField.text?.toString().orEmpty())
        outState.putString("search_state_json", serializeSearchState(searchState.value))
        saveState()
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        // onCreate can throw before binding is set, so the write is skipped then.
        if (::binding.isInitialized) {
            saveState()
        }
        super.onStop()
    }

    override fun onPause() {
        // onResume registers again through ActiveScreen.register.
        ActiveScreen.INSTANCE.unregister(this)
        super.onPause()
    }

    override fun onDestroy() {
        // Clears the registration only if it still points at this instance, so a newer instance's
        // registration is kept.
        synchronized(ActiveScreen.INSTANCE) {
            if (ActiveScreen.activity === this) {
                ActiveScreen.activity = null
                ActiveScreen.player = null
            }
        }
        if (::appUpdater.isInitialized) {
            // Stops the update progress polling posted on the updater's handler.
            appUpdater.handler.removeCallbacks(appUpdater.pollTask)
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // A remote search query arrives as an extra; it is removed after use so later reads of the
        // stored intent do not submit it again.
        val query = intent.getStringExtra("remote_search_query")?.trim().orEmpty()
        if (query.isNotBlank() && ::binding.isInitialized) {
            binding.searchField.setText(query)
            submitSearch(query)
            intent.removeExtra("remote_search_query")
        }
    }

    override fun onResume() {
        super.onResume()
        val updatePrefs = appUpdater.prefs
        val pendingInstall = updatePrefs.getString("pending_install", null)
        // A stored installer path is used only if it names an existing file and installs are
        // allowed; the key is removed first so the install is not retried on every resume.
        if (pendingInstall != null && pendingInstall.isNotBlank() && File(pendingInstall).isFile &&
            appUpdater.canInstallPackages()
        ) {
            updatePrefs.edit().remove("pending_install").apply()
            appUpdater.installApk(File(pendingInstall))
        } else if (updatePrefs.getLong("download_id", -1L) > 0L) {
            // A download is still running: restart polling its progress.
            appUpdater.handler.removeCallbacks(appUpdater.pollTask)
            appUpdater.handler.post(appUpdater.pollTask)
        }
        if (pendingFocusRestore) {
            pendingFocusRestore = false
            binding.root.post { binding.recyclerView.requestFocus() }
        }
        hideSystemUi()
        ActiveScreen.INSTANCE.register(this, RemoteCommandListener(this, 1))
        // Reports the search screen and the current query to the remote server.
        RemoteServer.setPlaybackState("SEARCH", searchState.value.query, false, 0.0, 0.0)
        if (!returningFromPlayback && ::binding.isInitialized) {
            binding.root.post {
                // Counts the grid itself or a view one or two levels below it as grid focus;
                // otherwise focus moves to the search button.
                val recyclerHasFocus = currentFocus == binding.recyclerView ||
                    currentFocus?.parent === binding.recyclerView ||
                    (currentFocus?.parent as? View)?.parent === binding.recyclerView
                if (!recyclerHasFocus) {
                    binding.searchButton.requestFocus()
                }
            }
        }
        // The flag is consumed once, and focus returns to the item that was played.
        if (returningFromPlayback && ::binding.isInitialized) {
            returningFromPlayback = false
            binding.recyclerView.post {
                focusVideoAt(lastFocusedPosition)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplies immersive mode when the window regains focus, except while typing, where
        // showSearchInput cleared those flags.
        if (hasFocus && !searchInputActive) hideSystemUi()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Every key in this set is handled below when the keyboard is hidden.
        val remoteKeys = setOf(
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_NUMPAD_ENTER,
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT
        )
        val keyboardVisible = isKeyboardVisible() || searchInputActive

        // Key-ups of remote keys are swallowed while not typing, so default handlers never act on
        // a release whose press was consumed.
        if (event.action == KeyEvent.ACTION_UP && event.keyCode in remoteKeys && !keyboardVisible) {
            return true
        }

        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_NUMPAD_ENTER -> {
                    // Only the first press counts; held-key repeats fall through to default
                    // dispatch.
                    if (!keyboardVisible && event.repeatCount == 0) {
                        handleCenterPress()
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // The grid handler's return value decides whether the press is consumed.
                    if (!keyboardVisible) return handleGridKey(event.keyCode)
                    return super.dispatchKeyEvent(event)
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * Only a key-down is built, with a repeat count of 0, so each remote action counts as a fresh
     * press; runOnUiThread moves callbacks from other threads onto the UI thread.
     */
    /** The OK key of the remote, as a D-pad centre press. */
    fun performOkAction() = dispatchKey(KeyEvent.KEYCODE_DPAD_CENTER)

    /** The last status a remote command handed in. */
    @JvmField var remoteStatus: Int? = null

    fun dispatchKey(keyCode: Int) {
        runOnUiThread {
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        }
    }

    /**
     * Two branches: with a grid item focused, moves follow row and column math; otherwise focus
     * moves between header controls. Example with spanCount 4 and pos 5: UP goes to 1, DOWN to 9
     * if it exists, LEFT to 4, and RIGHT to 6, blocked only when pos % 4 == 3.
     */
    private fun handleGridKey(keyCode: Int): Boolean {
        if (findFocusedVideoPosition() != -1) {
            val pos = findFocusedVideoPosition()
            if (pos == -1) return false
            // Guards the division and modulo below against a span count under 1.
            val spanCount = gridLayout.spanCount.takeIf { it >= 1 } ?: 1

            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (pos < spanCount) {
                        requestFocusSafely(binding.searchButton)
                    } else {
                        focusVideoAt(pos - spanCount)
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    val nextDown = pos + spanCount
                    if (nextDown < videoAdapter.videos.size) {
                        focusVideoAt(nextDown)
                    } else if (searchState.value.hasMore && !searchState.value.loading) {
                        pendingNextPageIndex = nextDown
                        loadNextPage()
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (pos % spanCount == 0) {
                        requestFocusSafely(binding.searchButton)
                    } else {
                        focusVideoAt(pos - 1)
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    val nextRight = pos + 1
                    if (nextRight < videoAdapter.videos.size && pos % spanCount != spanCount - 1) {
                        focusVideoAt(nextRight)
                    }
                    return true
                }
            }
        } else {
            val currentFocus = currentFocus
            val focusedId = currentFocus?.id ?: View.NO_ID
            // Nothing, the root or the bare grid holds focus: focus goes to the search button,
            // then DOWN moves on to the first video and LEFT to the search field.
            if (focusedId == View.NO_ID || focusedId == binding.root.id || focusedId == binding.recyclerView.id) {
                requestFocusSafely(binding.searchButton)
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (videoAdapter.videos.isNotEmpty()) focusVideoAt(0)
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        requestFocusSafely(binding.searchField)
                        return true
                    }
                }
                return true
            }
            // Header controls: move focus explicitly and consume the key.
            when (focusedId) {
                // In each header case, keys without a target are still consumed so focus stays
                // put.
                binding.menuButton.id -> {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            requestFocusSafely(binding.searchField)
                            return true
                        }
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            requestFocusSafely(binding.updateButton)
                            return true
                        }
                        else -> {
                            return true
                        }
                    }
                }
                binding.updateButton.id -> {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            requestFocusSafely(binding.searchField)
                            return true
                        }
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            requestFocusSafely(binding.menuButton)
                            return true
                        }
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            requestFocusSafely(binding.remoteButton)
                            return true
                        }
                        else -> return true
                    }
                }
                binding.remoteButton.id -> {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            requestFocusSafely(binding.searchField)
                            return true
                        }
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            requestFocusSafely(binding.updateButton)
                            return true
                        }
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            requestFocusSafely(binding.searchField)
                            return true
                        }
                        else -> return true
                    }
                }
                binding.searchField.id -> {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            requestFocusSafely(binding.remoteButton)
                            return true
                        }
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            // DOWN from the field prefers the retry button when it is shown, then
                            // the first video, then the search button.
                            if (binding.retryButton.visibility == View.VISIBLE) {
                                requestFocusSafely(binding.retryButton)
                                return true
                            }
                            if (videoAdapter.videos.isNotEmpty()) {
                                focusVideoAt(0)
                                return true
                            }
                            requestFocusSafely(binding.searchButton)
                            return true
                        }
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            requestFocusSafely(binding.remoteButton)
                            return true
                        }
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            requestFocusSafely(binding.searchButton)
                            return true
                        }
                        else -> return true
                    }
                }
                binding.searchButton.id -> {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            requestFocusSafely(binding.remoteButton)
                            return true
                        }
                        // Same order as for the field, ending on the field when there is no retry
                        // button or video.
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            if (binding.retryButton.visibility == View.VISIBLE) {
                                requestFocusSafely(binding.retryButton)
                                return true
                            }
                            if (videoAdapter.videos.isNotEmpty()) {
                                focusVideoAt(0)
                                return true
                            }
                            requestFocusSafely(binding.searchField)
                            return true
                        }
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            requestFocusSafely(binding.searchField)
                            return true
                        }
                        else -> return true
                    }
                }
                binding.retryButton.id -> {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            requestFocusSafely(binding.searchButton)
                            return true
                        }
                        // DOWN is consumed even when the list is empty.
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            if (videoAdapter.videos.isNotEmpty()) {
                                focusVideoAt(0)
                                return true
                            }
                            return true
                        }
                        else -> {
                            // Do nothing for other keys
                            return true
                        }
                    }
                }
                else -> {
                    // Any other focused view is pulled back to the search button first.
                    requestFocusSafely(binding.searchButton)
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (videoAdapter.videos.isNotEmpty()) focusVideoAt(0)
                    }
                    return true
                }
            }
        }
        // Reached only when a focused grid item gets a key code outside the four handled
        // directions.
        return false
    }


    private fun handleCenterPress() {
        val focused = currentFocus
        // With no useful focus, the center key acts as a search button press.
        if (focused == null || focused === binding.root || focused === binding.recyclerView) {
            requestFocusSafely(binding.searchButton)
            binding.searchButton.performClick()
            return
        }

        when (currentFocus?.id) {
            binding.menuButton.id -> { binding.menuButton.performClick(); return }
            // The field opens the keyboard instead of receiving a click.
            binding.searchField.id -> { showSearchInput(); return }
            binding.searchButton.id -> { binding.searchButton.performClick(); return }
            binding.remoteButton.id -> { binding.remoteButton.performClick(); return }
            binding.updateButton.id -> { binding.updateButton.performClick(); return }
            binding.retryButton.id -> { binding.retryButton.performClick(); return }
        }

        // A focused grid item plays; otherwise focus returns to the grid, or to the field when the
        // list is empty.
        val pos = findFocusedVideoPosition()
        if (pos != -1) {
            playVideoAt(pos)
        } else if (videoAdapter.videos.isNotEmpty()) {
            focusVideoAt(lastFocusedPosition)
        } else {
            requestFocusSafely(binding.searchField)
        }
    }

    /**
     * Clamps to the last index. Example: 30 videos and position 45 focus index 29. It scrolls
     * first and focuses on the next animation frame, when the item view is likely laid out, and
     * falls back to the grid itself if no view exists yet.
     */
    fun focusVideoAt(position: Int) {
        if (videoAdapter.videos.isEmpty()) {
            requestFocusSafely(binding.searchField)
            return
        }
        val target = position.coerceAtMost(videoAdapter.videos.size - 1)
        gridLayout.scrollToPosition(target)
        binding.recyclerView.postOnAnimation {
            val holder = binding.recyclerView.findViewHolderForAdapterPosition(target)
            val targetView = holder?.itemView ?: gridLayout.findViewByPosition(target)
            requestFocusSafely(targetView ?: binding.recyclerView)
        }
    }

    private fun findFocusedVideoPosition(): Int {
        val focused = currentFocus ?: return -1
        var view: View? = focused
        // Walk up to the direct child of the grid that contains the focused view.
        while (view != null && view.parent !== binding.recyclerView) {
            val parent = view.parent as? View
            view = parent
        }
        val itemView = view ?: return -1
        return binding.recyclerView.getChildAdapterPosition(itemView)
    }

    /**
     * Moving anywhere but the field hides the keyboard and clears the field's focus first. The
     * target is made focusable so requestFocus can succeed on views such as the grid.
     */
    fun requestFocusSafely(target: View) {
        if (target !== binding.searchField && isKeyboardVisible()) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.searchField.windowToken, 0)
        }
        if (target !== binding.searchField) {
            binding.searchField.clearFocus()
        }
        if (!target.isFocusable) target.isFocusable = true
        target.isFocusableInTouchMode = true
        target.requestFocus()
    }

    /**
     * Sticky immersive mode keeps the bars hidden and lets a swipe reveal them briefly.
     */
    private fun hideSystemUi() {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * apply() writes asynchronously; the keys match the bundle keys that onCreate reads back, and
     * grid_position is -1 for an empty grid.
     */
    private fun saveState() {
        getSharedPreferences("session", MODE_PRIVATE).edit()
            .putString("search_state_json", serializeSearchState(searchState.value))
            .putString("search_query_text", binding.searchField.text?.toString().orEmpty())
            .putInt("last_focused_video_position", lastFocusedPosition)
            .putInt("grid_position", gridLayout.findFirstVisibleItemPosition())
            .putInt("grid_offset", binding.recyclerView.getChildAt(0)?.top ?: 0)
            .apply()
    }

    /**
     * Works on a copy of the adapter list, and out-of-range indexes are ignored. It records the
     * focus, the scroll snapshot and the return flag before launching, so onResume can restore
     * them. No resume time is passed.
     */
    fun playVideoAt(position: Int) {
        val videos = videoAdapter.videos.toList()

        if (videos.isEmpty() || position !in videos.indices) return
        lastFocusedPosition = position
        gridState = binding.recyclerView.layoutManager?.onSaveInstanceState()
        returningFromPlayback = true

        val selected = videos
            .drop(position)
            .take(50)

        val intent = Intent(this, BrowserPlaybackActivity::class.java)
        intent.putStringArrayListExtra(
            "browser_video_ids",
            ArrayList(selected.map { it.id })
        )
        intent.putStringArrayListExtra(
            "browser_video_titles",
            ArrayList(selected.map { it.title })
        )
        intent.putStringArrayListExtra(
            "browser_video_thumbnails",
            ArrayList(selected.map { it.thumbnail })
        )
        intent.putExtra("browser_start_index", 0)

        startActivity(intent)
    }

    /**
     * Drops the fullscreen flags so the keyboard and system bars can show, puts the cursor at the
     * end, and posts showSoftInput so the field already has focus when the request runs.
     */
    /** The menu's quick action: open the search input. */
    fun onQuickActionClick() = showSearchInput()

    private fun showSearchInput() {
        searchInputActive = true
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.searchField.isFocusable = true
        binding.searchField.isFocusableInTouchMode = true
        binding.searchField.setShowSoftInputOnFocus(true)
        binding.searchField.requestFocus()
        binding.searchField.setSelection(binding.searchField.text?.length ?: 0)
        binding.searchField.post {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.searchField, 0)
        }
    }

    /**
     * Checks the IME insets first. The fallback treats a gap over 180 dp between the root height
     * and the visible frame bottom as a keyboard. Example: density 2.0 gives 360 px; a root of
     * 1080 with a bottom of 600 leaves 480, so it counts as visible.
     */
    private fun isKeyboardVisible(): Boolean {
        val insets = ViewCompat.getRootWindowInsets(binding.root)
        if (insets != null && insets.isVisible(WindowInsetsCompat.Type.ime())) {
            return true
        }
        val visibleFrame = Rect()
        binding.root.getWindowVisibleDisplayFrame(visibleFrame)
        val screenHeight = binding.root.rootView.height
        val keypadHeight = screenHeight - visibleFrame.bottom
        return keypadHeight > (180 * resources.displayMetrics.density).toInt()
    }

    /**
     * The keyboard is hidden and focus moved before the query is checked, and the grid is focused
     * again 180 ms later unless input was reopened. A blank query shows a hint and reopens input.
     * Repeating the running query is ignored; otherwise a new request id starts a search and
     * cancels the old job.
     */
    fun submitSearch(initialQuery: String? = null) {
        val query = (initialQuery ?: binding.searchField.text?.toString().orEmpty()).trim()

        searchInputActive = false
        pendingRestore = false
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchField.windowToken, 0)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.searchField.clearFocus()
        binding.searchButton.requestFocus()
        binding.root.postDelayed({
            if (searchInputActive) return@postDelayed
            val target = binding.recyclerView
            if (!target.isFocusable) target.isFocusable = true
            target.requestFocus()
        }, 180)

        if (query.isBlank()) {
            binding.emptyText.text = "Enter a keyword to search."
            showSearchInput()
            return
        }
        RemoteServer.setPlaybackState("SEARCH", query, false, 0.0, 0.0)
        val currentState = searchState.value
        if (query == currentState.query && currentState.searching) {
            return
        }

        val requestId = ++searchRequestId
        focusFirstItemPending = false
        pendingNextPageIndex = -1
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            performSearch(query, requestId)
        }
    }

    /**
     * Each state replaces the whole adapter list; collect never completes on its own.
     */
    private suspend fun observeSearchState() {
        val renderer = SearchStateRenderer(this)
        searchState.collect { state ->
            displayedVideos = state.videos
            renderer.invoke(state, null)
        }
    }

    private suspend fun performSearch(query: String, requestId: Long) {
        // Publishing searching = true at once clears the shown list and shows the spinner.
        searchState.value = SearchState(query = query, searching = true)
        try {
            val result = repository.search(query)
            // A newer search replaced this one while it was running.
            if (requestId != searchRequestId) return
            searchState.value = result
            binding.emptyText.text = null
        } catch (e: Exception) {
            // Cancellation from submitSearch lands here as an Exception, but the id has already
            // been incremented, so this returns without touching state.
            if (requestId != searchRequestId) return
            // On error the query stays and the other fields take the SearchState defaults, so the
            // list empties and paging stops.
            searchState.value = SearchState(query = query, errorMessage = searchErrorMessage(e))
        }
    }

    /**
     * Captures the current id without incrementing it, so a new search invalidates a page in
     * flight but another page request does not.
     */
    fun loadNextPage() {
        if (searchState.value.loading || !searchState.value.hasMore) return
        val requestId = searchRequestId
        lifecycleScope.launch {
            loadMore(requestId)
        }
    }

    private suspend fun loadMore(requestId: Long) {
        val current = searchState.value
        searchState.value = current.copy(loading = true)
        try {
            // The offset is the current item count. Example: with 20 loaded, it asks for items
            // after 20 and appends the result.
            val next = repository.loadMore(current.query, current.videos.size)
            if (requestId != searchRequestId) return
            searchState.value = searchState.value.copy(
                videos = current.videos + next.videos,
                hasMore = next.hasMore,
                loading = false
            )
            // Consumed even when -1, so an old DOWN target never applies to a later page.
            val target = pendingNextPageIndex
            pendingNextPageIndex = -1
            if (target >= 0) {
                focusVideoAt(target)
            }
        } catch (e: Exception) {
            if (requestId != searchRequestId) return
            // The list already loaded is kept and the spinner stops, and the error text is shown.
            searchState.value = searchState.value.copy(loading = false, errorMessage = searchErrorMessage(e))
        }
    }

}

/**
 * Writes the query, hasMore and every video field, but not the searching or loading flags; any
 * failure yields the default from getOrDefault. onCreate ignores the stored hasMore.
 */
private fun serializeSearchState(state: SearchState): String = runCatching {
    JSONObject().apply {
        put("query", state.query)
        put("hasMore", state.hasMore)
        put("videos", JSONArray().apply {
            state.videos.forEach { item ->
                put(
                    JSONObject().apply {
                        put("id", item.id)
                        put("title", item.title)
                        put("thumbnail", item.thumbnail)
                        put("duration", item.duration)
                        put("channel", item.channel)
                        put("uploaded", item.uploaded)
                        put("views", item.views)
                        put("url", item.url)
                    }
                )
            }
        })
    }.toString()
}.getOrDefault("")
