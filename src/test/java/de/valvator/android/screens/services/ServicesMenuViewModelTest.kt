package de.valvator.android.screens.services

import de.valvator.android.data.DataModule
import de.valvator.android.screens.more.MoreTestBackend
import de.valvator.android.screens.services.ServicesMenuContent.*
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The services tiles: a tile shows when its custom-field link is set, the login state picks the logged-in links, and
 * only the net radio tile leads to a page inside the app.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesMenuViewModelTest {

    private val server = MoreTestBackend.start()

    @After
    fun tearDown() {
        server.close()
        DataModule.database.close()
    }

    /** The sections share while subscribed, so a collector keeps them running while the test waits. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun ServicesMenuViewModel.awaitShops(done: (List<ServicesMenuContent>) -> Boolean): List<ServicesMenuContent> {
        val collector = GlobalScope.launch(Dispatchers.IO) { shopItems.collect {} }
        try {
            return MoreTestBackend.awaitValue({ shopItems.value }, done)
        } finally {
            collector.cancel()
        }
    }

    @Test
    fun tilesFollowTheLinksAndTheLoginState() {
        val viewModel = ServicesMenuViewModel()

        viewModel.refreshVisibleItems(false)
        // Logged out, the club has a fan shop link but no tickets link.
        assertEquals(listOf(FAN_SHOP), viewModel.awaitShops { it.isNotEmpty() })
        assertEquals(true, viewModel.getText(FAN_SHOP).startsWith("https://shop.example/"))

        viewModel.refreshVisibleItems(true)
        // Logged in, tickets has its own link; the fan shop has no logged-in link.
        assertEquals(listOf(TICKETS), viewModel.awaitShops { it == listOf(TICKETS) })

        assertEquals("hinweis_netradio", viewModel.getDirections(NET_RADIO)!!.arguments.getString("pageHandle"))
        assertEquals(null, viewModel.getDirections(FAN_SHOP))
    }
}
