/*
 * Holds four untyped fields whose contents depend on which constructor ran, so one class serves
 * four roles: a ViewModel store with factory and default extras, a call dispatcher with ready and
 * running deques and a thread pool created on first use, a glyph index built from a metadata
 * buffer, and an action-mode callback adapter that wraps modes and menus. Each method casts the
 * fields to the types its matching constructor stored. Calling a method on an instance built by
 * another constructor fails with a ClassCastException. Dispatcher state is guarded by the
 * instance's own monitor.
 */
package app.core

import android.content.Context
import android.graphics.Typeface
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

import androidx.lifecycle.ViewModelProvider.NewInstanceFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory
import androidx.lifecycle.ViewModelStore

import actionmode.ActionModeWrapper
import androidx.appcompat.view.ActionMode as CompatActionMode
import androidx.collection.SimpleArrayMap
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import entries.StoreEntries
import http.QueuedCall
import androidx.core.internal.view.SupportMenu
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.appcompat.view.menu.MenuWrapperICS
import androidx.core.internal.view.SupportMenuItem
import metadata.GlyphList
import util.HttpUtil
import okhttp3.internal.threadFactory

import java.io.InterruptedIOException
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.coroutines.resumeWithException
import kotlin.reflect.KClass

import kotlinx.coroutines.CancellableContinuation

class ViewModelStoreHelper {
    /**
     * Depending on the constructor, this holds the ViewModel store, a list, the glyph metadata,
     * the wrapped callback, or nothing until promoteAndExecuteCalls creates the executor in it.
     */
    @JvmField
    var store: Any? = null
    @JvmField
    var menuCache: Any? = null
    @JvmField
    val extras: Any?
    @JvmField
    val owner: Any?

    constructor(store: ViewModelStore, factory: Factory, defaultExtras: CreationExtras) {
        this.store = store
        this.owner = factory
        this.extras = defaultExtras
        // In this variant menuCache is used only as the monitor that getViewModel locks on.
        this.menuCache = Any()
    }

    fun releaseValues() {
        // Needs owner to be the HashMap set by the kind 3 constructor; each value is passed to
        // StoreEntries.visit.
        for (value in (owner as HashMap<*, *>).values) {
            StoreEntries.visit(value)
        }
    }

    fun removeInFlight(
        queue: ArrayDeque<Any?>,
        call: Any?
    ) {
        // Removal happens under the instance lock. The assertion fires if the call was never
        // promoted into the running deque or was already removed. Promotion runs after the lock is
        // released so a freed slot can be refilled.
        synchronized(this) {
            if (!queue.remove(call)) throw AssertionError("Call wasn't in-flight!")
        }
        promoteAndExecuteCalls()
    }

    fun onCallFinished(realCall: QueuedCall) {
        // Undoes the per-host increment made in promoteAndExecuteCalls, so the limit of 5 per host
        // counts this call as gone before the running deque (extras) shrinks.
        realCall.callsPerHost.decrementAndGet()
        removeInFlight((extras as ArrayDeque<Any?>), realCall)
    }

    fun getOrCreateActionMode(callback: CompatActionMode?): ActionModeWrapper {
        val mode: ActionModeWrapper
        // Looks up wrappers by identity and skips nulls, so the callback sees the same wrapper
        // object for the same mode every time; a new one is created and kept only on a miss.
        for (wrapper in this.extras as ArrayList<ActionModeWrapper?>) {
            if (wrapper != null && wrapper.wrappedMode === callback) return wrapper
        }
        mode = ActionModeWrapper(this.owner as Context, callback)
        (this.extras as ArrayList<ActionModeWrapper?>).add(mode)
        return mode
    }

    fun getValuesList(): ArrayList<Any?> {
        val valueList = ArrayList<Any?>()
        (owner as HashMap<*, *>).values.forEach {
            valueList.add(it)
        }
        return valueList
    }

    fun snapshot(): List<*> {
        // Checking for emptiness without the lock skips locking in the empty case. A non-empty
        // list is copied under its own lock, so callers can iterate the copy while others modify
        // the original.
        return if ((store as ArrayList<Any?>).isEmpty()) {
            Collections.EMPTY_LIST
        } else {
            synchronized(this.store as ArrayList<Any?>) { ArrayList(this.store as ArrayList<Any?>) }
        }
    }

    fun getViewModel(modelClass: KClass<*>, key: String): ViewModel {
        // Lookup and creation share one lock, so two callers asking for the same key get one
        // instance instead of two.
        synchronized(menuCache as Any) {
            val store = store as ViewModelStore

            // If we already have the ViewModel for the key, return it standright away and don't
            // create a new one
            var viewModel = store.get(key) as ViewModel?
            if (modelClass.isInstance(viewModel)) {
                if ((this.owner as Factory) is OnRequeryFactory) {
                    viewModel!!
                }
                return viewModel as ViewModel
            }
            // Copies the default extras and adds the key, so the factory can see it without the
            // defaults being changed.
            val initialExtras = MutableCreationExtras(this.extras as CreationExtras)
            initialExtras.set(NewInstanceFactory.VIEW_MODEL_KEY, key)
            val factory = this.owner as Factory
            // Tries the factory's creation methods from the two-argument KClass form down to the
            // one-argument Class form. AbstractMethodError is thrown by the JVM when the factory's
            // class does not implement the method being called.
            viewModel = try {
                factory.create(modelClass.java as Class<ViewModel>, initialExtras)
            } catch (e: AbstractMethodError) {
                try {
                    factory.create(modelClass.java as Class<ViewModel>, initialExtras)
                } catch (e: AbstractMethodError) {
                    factory.create(modelClass.java as Class<ViewModel>)
                }
            }
            // put replaces any earlier entry under the key, for example one of a different type,
            // and a() is called on the replaced instance.
            store.put(key, viewModel!!)
            return viewModel
        }
    }

    fun onActionItemClicked(callback: CompatActionMode?, item: MenuItem): Boolean {
        // Hands the callback the reused mode wrapper and a new wrapper around the raw item, with
        // the adapter's context.
        return (this.store as ActionMode.Callback).onActionItemClicked(getOrCreateActionMode(callback), MenuItemWrapperICS(this.owner as Context, item as SupportMenuItem))
    }

    fun onCreateActionMode(callback: CompatActionMode?, menu: Menu): Boolean {
        // Menu wrappers are cached per raw menu in menuCache, so repeated calls for the same menu
        // pass the same wrapper.
        return (this.store as ActionMode.Callback).onCreateActionMode(getOrCreateActionMode(callback), (menuCache as SimpleArrayMap<Menu, Menu>).get(menu) ?: MenuWrapperICS(this.owner as Context, menu as SupportMenu).also { (menuCache as SimpleArrayMap<Menu, Menu>).put(menu, it) })
    }

    /**
     * Works in two phases. Under the lock, eligible calls move from the ready deque (owner) to the
     * running deque (extras). Outside the lock, they are submitted to the executor, so submission
     * and failure callbacks never run while the lock is held.
     */
    fun promoteAndExecuteCalls() {
        val executableCalls = ArrayList<QueuedCall>()
        synchronized(this) {
            val i = (owner as ArrayDeque<QueuedCall>).iterator()
            while (i.hasNext()) {
                val call = i.next()
                // A full running deque stops the scan, while a busy host only skips that call and
                // leaves it queued in place. For example, with 64 running nothing moves; with 10
                // running, a call whose host has 5 stays and later calls to other hosts are still
                // promoted.
                if ((extras as ArrayDeque<QueuedCall>).size >= 64) break // Max capacity.

                if (call.callsPerHost.get() >= 5) continue // Host max capacity.

                // Removing through the iterator keeps the ongoing iteration valid.
                i.remove()
                call.callsPerHost.incrementAndGet()
                executableCalls.add(call)
                (extras as ArrayDeque<QueuedCall>).add(call)
            }
            synchronized(this) {
                (extras as ArrayDeque<QueuedCall>).size
                (menuCache as ArrayDeque<QueuedCall>).size
            }
        }
        var i = 0
        while (i < executableCalls.size) {
            val call = executableCalls.get(i)
            val executorService: ThreadPoolExecutor = synchronized(this) {
                // The pool is built once, under the lock. It has no core threads and no upper
                // bound, a SynchronousQueue hands each task straight to a thread, and idle threads
                // end after 60 seconds.
                if (store == null) {
                    val timeUnit: TimeUnit = TimeUnit.SECONDS
                    val synchronousQueue = SynchronousQueue<Runnable>()
                    val concat = "${HttpUtil.clientName} Dispatcher"
                    store = ThreadPoolExecutor(
                        0,
                        Int.MAX_VALUE,
                        60L,
                        timeUnit,
                        synchronousQueue,
                        threadFactory(concat, false)
                    )
                }
                this.store as ThreadPoolExecutor
            }
            var success = false
            val seeds = call.networkCall
            try {
                executorService.execute(call)
                success = true
            } catch (e: RejectedExecutionException) {
                val ioException = InterruptedIOException("executor rejected")
                ioException.initCause(e)
                seeds.finishWithError(ioException)
                (call.callback.continuation as CancellableContinuation<Any?>).resumeWithException(ioException)
            } finally {
                // When execute did not succeed, the call is finished through the client's
                // dispatcher. That releases its host count and running slot, and tries to promote
                // other calls.
                if (!success) {
                    seeds.client.dispatcher.onCallFinished(call)
                }
            }
            i++
        }
    }

    /**
     * Kind 3 creates a list and two maps. Any other kind creates three deques: owner holds ready
     * calls, extras holds running calls. store stays null until an executor is needed.
     */
    constructor(kind: Int) {
        when (kind) {
            3 -> {
                store = ArrayList<Any?>()
                owner = HashMap<Any?, Any?>()
                extras = HashMap<Any?, Any?>()
            }
            else -> {
                owner = ArrayDeque<Any?>()
                extras = ArrayDeque<Any?>()
                menuCache = ArrayDeque<Any?>()
            }
        }
    }

    constructor(typeface: Typeface, metadataList: GlyphList) {
        this.menuCache = typeface
        store = metadataList
        this.extras = EmojiNode(1024)
        // Slot 6 holds the entry list; an offset of 0 means it is absent and the count is 0. The
        // vector's start is the relative int stored at the field plus the field's position, and
        // its first int is the length. For example, a field at 100 holding 20 puts the vector at
        // 120.
        val listOffset = metadataList.offset(6)
        val charCount: Int
        if (listOffset != 0) {
            val vectorField = listOffset + metadataList.position
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(vectorField) + vectorField
            charCount = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            charCount = 0
        }
        // Two chars per entry fit a surrogate pair from Character.toChars at slot index * 2. A
        // code point below U+10000 fills only the first char of its pair.
        owner = CharArray(charCount * 2)
        val entriesOffset = metadataList.offset(6)
        val entryCount: Int
        if (entriesOffset != 0) {
            val vectorField = entriesOffset + metadataList.position
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(vectorField) + vectorField
            entryCount = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            entryCount = 0
        }
        for (index in 0 until entryCount) {
            val entry = EmojiEntry(this, index)
            val idItem = entry.item()
            val idOffset = idItem.offset(4)
            // An absent id field writes code point 0.
            Character.toChars(if (idOffset != 0) (idItem.buffer as ByteBuffer).getInt(idOffset + idItem.position) else 0, owner as CharArray, index * 2)
            val lengthItem = entry.item()
            val lengthOffset = lengthItem.offset(16)
            val codepointLength: Int
            if (lengthOffset != 0) {
                val vectorField = lengthOffset + lengthItem.position
                val vectorStart = (lengthItem.buffer as ByteBuffer).getInt(vectorField) + vectorField
                codepointLength = (lengthItem.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                codepointLength = 0
            }
            // An entry with an absent or empty code point vector aborts the whole construction.
            if (codepointLength <= 0) {
                throw IllegalArgumentException("invalid metadata codepoint length")
            }
            val node = this.extras as EmojiNode
            val rangeItem = entry.item()
            val rangeOffset = rangeItem.offset(16)
            val rangeLength: Int
            if (rangeOffset != 0) {
                val vectorField = rangeOffset + rangeItem.position
                val vectorStart = (rangeItem.buffer as ByteBuffer).getInt(vectorField) + vectorField
                rangeLength = (rangeItem.buffer as ByteBuffer).getInt(vectorStart)
            } else {
                rangeLength = 0
            }
            // rangeLength is read from the same slot 16 vector as codepointLength, so an entry of
            // 2 code points is stored with put(entry, 0, 1).
            node.put(entry, 0, rangeLength - 1)
        }
    }

    /**
     * Adapter variant: the context is stored in owner, the callback in store, and mode wrappers in
     * extras; menu wrappers are cached in a map that starts empty.
     */
    constructor(context: Context, callback: ActionMode.Callback) {
        this.owner = context
        store = callback
        extras = ArrayList<ActionModeWrapper?>()
        menuCache = SimpleArrayMap<Menu, Menu>(0)
    }
}
