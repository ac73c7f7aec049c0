/*
 * Fetches the page with the key "imprint" from the local backend and checks its id and its
 * components.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.awaitResource
import de.valvator.android.data.model.PageComponent
import de.valvator.android.data.model.PageImage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageRepositoryTest {

    private val server = LornevexBackend.start()

    @After
    fun tearDown() = server.close()

    @Test
    fun pageComponentsKeepTheirTypeAndOrder() {
        val page = PageRepository.getPage("imprint").awaitResource().data!!
        assertEquals(12, page.id)
        // The expected list is compared element by element with equals. Any change of type, order,
        // count or field fails the test, and the gallery must hold exactly its one image.
        assertEquals(
            listOf(
                PageComponent.Heading(1, "Imprint", null),
                PageComponent.Text(2, "Publisher", "<p>Home FC, Stadium Road 1</p>"),
                PageComponent.Gallery(3, "Club house", listOf(PageImage("https://media.example/pages/clubhouse.jpg", "The club house", "Club")))
            ),
            page.components
        )
    }
}
