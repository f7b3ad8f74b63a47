/*
 * Drives every data repository against an ApiServer that each test starts and stops on port 8080,
 * and checks what the typed results carry. They should hold ids, titles and languages from the
 * server's data, ApiResult.Error with the HTTP status for bad input, and Error again once the
 * server is down. Results are unwrapped with data(), which fails the test on any Error where a
 * success was expected.
 */
package com.lanrafen.data.repo

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lanrafen.core.common.ApiResult
import com.lanrafen.data.repo.category.CategoryRepository
import com.lanrafen.data.repo.contactUs.ContactUsRepository
import com.lanrafen.data.repo.detail.ContentDetailRepository
import com.lanrafen.data.repo.displayHtml.DisplayHTMLRepository
import com.lanrafen.data.repo.home.HomeRepository
import com.lanrafen.data.repo.liveChannel.LiveChannelRepository
import com.lanrafen.data.repo.login.LoginRepository
import com.lanrafen.data.repo.search.SearchRepository
import com.lanrafen.data.repo.signup.SignupRepository
import com.lanrafen.data.repo.subscription.SubscriptionRepository
import com.lanrafen.di.MyApplicationModule
import com.lanrafen.stubs.ApiServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each repository through the real Retrofit service against the API replacement, in-process on
 * the port of the baseUrl resource.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoriesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: ApiServer

    /**
     * Built through the app's own module, so the Retrofit setup under test is the one the app
     * uses. Retrofit opens no connection until a call, so building it before the server starts
     * works.
     */
    private val api = MyApplicationModule().run { provideRemoteServices(provideRetrofit(context)) }

    @Before
    fun startServer() {
        server = ApiServer().start(8080)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * The unchecked cast throws ClassCastException on an Error, failing the test at that line.
     */
    private fun <T> ApiResult<T>.data(): T = (this as ApiResult.Success).data

    @Test
    fun homeAndCategoryLoadSlidesAndSectionsAndAnUnknownSectionIsAnError() = runBlocking {
        val home = HomeRepository(api)
        assertEquals(listOf(201, 101, 103), home.getSlider().data().sliderItem?.map { it.id })
        val rows = home.getSectionContent("home", "en").data().data?.data.orEmpty()
        assertEquals(listOf("New", "Series", "Kids"), rows.map { it.sectionDetail?.first()?.title })
        // An unknown section name comes back as an Error, not as an empty success.
        assertTrue(home.getSectionContent("nothing", "en") is ApiResult.Error)

        val category = CategoryRepository(api)
        val sections = category.getMainSections(lang = "en").data().data?.sectionData.orEmpty()
        assertEquals(listOf("films", "series", "kids"), sections.map { it.name })
        val seriesRows = category.getSectionContent("series", "en").data().data?.data.orEmpty()
        // single() also asserts that the series section has exactly one row.
        assertEquals(listOf(201, 202), seriesRows.single().media?.map { it?.id })
    }

    @Test
    fun searchFiltersByTitleAndCategory() = runBlocking {
        val search = SearchRepository(api)
        assertEquals(listOf(102), search.searchMedia("night").data().data.data.map { it.id })
        // No match is an empty success, unlike the unknown section above.
        assertEquals(emptyList<Int>(), search.searchMedia("zzz").data().data.data.map { it.id })
        assertEquals(listOf(101, 102, 201), search.getMainContent("2").data().content.contentItem.map { it.id })
    }

    @Test
    fun liveChannelsAreTheLiveCategoryWithTheirLiveUrls() = runBlocking {
        val channels = LiveChannelRepository(api).getLiveChannels().data().content.contentItem
        assertEquals(listOf(501, 502, 503), channels.map { it.id })
        // Live URLs point at the local ApiServer itself, so playback links stay on this port.
        assertTrue(channels.all { it.liveUrl.orEmpty().startsWith("http://localhost:8080/") })
    }

    @Test
    fun detailWithRelatedAndPagedEpisodesAndAnUnknownIdIsAnError() = runBlocking {
        val repository = ContentDetailRepository(api)
        // The !! fails the test if the detail carries no data.
        val series = repository.getDetail("201").data().data!!
        assertTrue(series.isSeries)
        assertEquals(listOf(2001, 2002), series.season.map { it.id })
        assertEquals(listOf(201, 202), repository.getRelativeContent("3").data().content.contentItem.map { it.id })

        val lastPage = repository.getEpisodeDetailV2("2001", "en", "2", "52").data().data!!
        // The asked page is the last of two and holds only 8 episodes.
        assertEquals(8, lastPage.episodes?.size)
        assertEquals(2, lastPage.pagination?.currentPage)
        assertEquals(2, lastPage.pagination?.totalPages)

        assertTrue(repository.getDetail("999") is ApiResult.Error)
    }

    @Test
    fun siteTextsAndFaqComeInEveryLanguageAndPolicyInTheAskedOne() = runBlocking {
        val contactUs = ContactUsRepository(api)
        assertTrue(contactUs.getContactUS().data().getItemsByLang("en")?.text.orEmpty().contains("support@"))
        val faq = contactUs.getFAQ().data().data?.data.orEmpty()
        assertEquals("How do I subscribe?", faq.first().getFaqByLang("en")?.title)

        val html = DisplayHTMLRepository(api)
        // About returns one entry per language, in the order fa, en, ar, fr, while policy 3
        // returns only the en entry.
        assertEquals(listOf("fa", "en", "ar", "fr"), html.getAbout().data().data?.map { it?.languageFlag })
        assertTrue(html.getTerms().data().getItemsByLang("fa") != null)
        assertEquals(listOf("en"), html.getPolicy(3).data().data?.map { it?.languageFlag })
    }

    @Test
    fun signUpLoginAndVerifyHandOutATokenAndWrongInputIsAnErrorWithItsStatus() = runBlocking {
        val email = "new@example.com"
        val signup = SignupRepository(api)
        assertTrue(signup.signup(email) is ApiResult.Success)
        // Signing up the same email a second time fails with 409.
        assertEquals(409, (signup.signup(email) as ApiResult.Error).code)

        val login = LoginRepository(api)
        assertEquals(true, login.login(email).data().data?.send)
        assertEquals(401, (login.verifyLogin(email, "000000x") as ApiResult.Error).code)
        // The right code is read from the running server with codeFor, after login has asked for
        // one.
        val verified = login.verifyLogin(email, server.codeFor(email)).data().data!!
        assertEquals(email, verified.profile?.email)
        assertTrue(!verified.token.isNullOrEmpty())
        // An email that never signed up cannot log in: 404.
        assertEquals(404, (login.login("nobody@example.com") as ApiResult.Error).code)
    }

    @Test
    fun anOrderNeedsTheBearerTokenAndItsPaymentLinkIsTheCallersOwn() = runBlocking {
        val login = LoginRepository(api)
        // Its result is unused; the call only has to come before verifyLogin.
        login.login("viewer@example.com")
        val token = login.verifyLogin("viewer@example.com", server.codeFor("viewer@example.com")).data().data?.token
        val subscription = SubscriptionRepository(api)
        // The order uses the first price of the first plan, passed as a string.
        val priceId = subscription.getPlans().data().data!!.first().prices!!.first().id.toString()

        // A wrong bearer token is refused with 401.
        assertEquals(401, (subscription.submitOrder("subscribe", priceId, "Bearer wrong") as ApiResult.Error).code)
        val orderId = subscription.submitOrder("subscribe", priceId, "Bearer $token").data().data?.id!!
        val link = subscription.getPaymentLink(orderId, "en/plans/success", "en/plans/cancel", "Bearer $token")
        // The payment link is built on the server's own /pay path with the order id.
        assertEquals("http://localhost:8080/pay/$orderId", link.data().data)
        // An id one past the new order names no order, so the link request fails with 404.
        assertEquals(404, (subscription.getPaymentLink(orderId + 1, "s", "c", "Bearer $token") as ApiResult.Error).code)
    }

    @Test
    fun anUnreachableServerIsAnError() = runBlocking {
        // Stopping the server mid-test makes calls fail at the connection, and the repositories
        // return that as Error.
        server.stop()
        assertTrue(LiveChannelRepository(api).getLiveChannels() is ApiResult.Error)
        assertTrue(ContactUsRepository(api).getFAQ() is ApiResult.Error)
        // A fresh server is started again so the After method has one to stop.
        server = ApiServer().start(8080)
    }
}
