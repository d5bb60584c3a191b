/*
 * Checks search through SearchTask against a local search server that serves stubs/catalog.json,
 * and checks where the thumbnail disk cache is kept. Each search runs the task inside runBlocking
 * and casts its result to SearchResult. The server's address reaches the repository through the
 * search.base.url system property, so that property is set before the repository is built.
 */
package app.image

import app.search.SearchRepository
import coil3.disk.DiskCache
import java.io.File
import app.search.SearchResult
import java.io.IOException
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.SearchServer

/** The search rules: trimmed keywords, a blank one refused, the cache's TTL and size bound; the thumbnail disk cache's folder. */
@RunWith(RobolectricTestRunner::class)
class SearchTaskTest {
    /**
     * Passes the runBlocking scope to the task, so a failed search reaches the caller as the
     * thrown exception.
     */
    private fun search(repository: SearchRepository, query: String) =
        runBlocking { SearchTask(repository, query)(this) as SearchResult }

    @Test
    fun cacheAnswersWithinTtlAndKeepsOnlyTheNewestEntries() {
        // Port 0 lets the server take any free port, and baseUrl reports the one it took.
        val server = SearchServer(0, Path.of("stubs/catalog.json"))
        System.setProperty("search.base.url", server.baseUrl())
        // A one-minute TTL with room for a single entry, so a second distinct keyword evicts the
        // first.
        val repository = SearchRepository(cacheTtlMillis = 60_000L, maxCacheEntries = 1)
        val jazz = search(repository, "jazz")
        // The spaces around the keyword are trimmed, so this lookup hits the "jazz" entry.
        assertEquals(jazz, search(repository, "  jazz "))
        val cat = search(repository, "cat")
        server.stop()
        // Served from the cache although the server is gone; "jazz" was pushed out by "cat".
        assertEquals(cat, search(repository, "cat"))
        assertThrows(IOException::class.java) { search(repository, "jazz") }
        val message = assertThrows(IllegalArgumentException::class.java) { search(repository, "   ") }.message
        assertEquals("Enter a search keyword.", message)
        // A new repository has no entries, so this search goes to the stopped server and fails.
        assertThrows(IOException::class.java) { search(SearchRepository(cacheTtlMillis = 0L), "cat") }
    }

    @Test
    fun thumbnailDiskCacheSitsInsideTheCacheDirectory() {
        val context = RuntimeEnvironment.getApplication()
        // With argument 3, ComputationTask yields a DiskCache here.
        val cache = ComputationTask(3, context).invoke() as DiskCache
        assertEquals(File(context.cacheDir, "youtube_thumbnails"), cache.directory.toFile())
    }
}
