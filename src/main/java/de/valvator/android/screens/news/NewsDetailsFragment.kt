/*
 * Shows one news article picked by the navigation arguments. onViewCreated installs the adapter,
 * then asks the view model for the article with the given id and observes it. Each non-null
 * article is submitted to the adapter, wires the share button and is tracked. A view-model error
 * toggles a message view, and an interstitial ad is loaded for the placement passed in the
 * arguments. Taps on Text rows come back through onItemClick and open the zoomable image viewer.
 */
package de.valvator.android.screens.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import de.valvator.android.R
import de.valvator.android.advertising.AdManager
import de.valvator.android.data.model.common.News
import de.valvator.android.data.model.news.NewsComponent
import de.valvator.android.databinding.FragmentNewsDetailsBinding
import de.valvator.android.extensions.shareText
import de.valvator.android.extensions.trackEvent
import de.valvator.android.recyclerview.ItemClickListener
import de.valvator.android.screens.zoomimage.ZoomImageActivityDirections
import de.valvator.android.tracking.TrackingEvent
import de.valvator.android.tracking.model.Source

class NewsDetailsFragment : Fragment(R.layout.fragment_news_details), ItemClickListener {

    private val viewModel: NewsDetailsViewModel by viewModels()
    private val args: NewsDetailsFragmentArgs by navArgs()
    private lateinit var binding: FragmentNewsDetailsBinding

    override fun onItemClick(clickedView: View, clickedItem: Any) {

        // Only Text items open the zoom viewer. It gets every image URL and always starts at the
        // first one, whichever view was tapped; nothing opens if images is empty.
        if (clickedItem !is NewsComponent.Text) {
            return
        }

        val imageUrls: Array<String> = clickedItem.images.map {
            image -> image.contentUrl
        }.toTypedArray()

        val clickedImageUrl: String = clickedItem.images.firstOrNull()?.contentUrl ?: return

        val action = ZoomImageActivityDirections.actionZoomImage(imageUrls, clickedImageUrl)
        findNavController().navigate(action)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so it must be set here before onViewCreated and the observers use
        // it.
        binding = FragmentNewsDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before observing, because handleNews casts the RecyclerView
        // adapter to NewsDetailsAdapter.
        setupAdapter()
        observeViewModel()

        val premiumPlacement = args.adPlacement
        val context = requireContext()
        AdManager.loadInterstitialAd(premiumPlacement, context)
    }

    private fun setupAdapter() {
        // Only a MATCH_DAY source sets the flag; PUSH, URL and all other sources give false.
        val wasOpenedByMatchDay = args.source == Source.MATCH_DAY
        binding.recyclerView.adapter = NewsDetailsAdapter(wasOpenedByMatchDay, this)
    }

    private fun observeViewModel() {
        // The article id is passed to the view model before selectedNews is observed.
        viewModel.selectNews(args.newsId)
        viewModel.selectedNews.observe(viewLifecycleOwner) {
            handleNews(it)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // Any non-null error shows the text view; null hides it again.
            binding.textView.visibility = if (it != null) View.VISIBLE else View.GONE
        }
    }

    private fun handleNews(news: News?) {
        // A null article is ignored and the rows already shown stay as they are.
        news ?: return
        (binding.recyclerView.adapter as NewsDetailsAdapter).submitList(news.components)
        // Each new article replaces the share listener, so sharing always uses the latest title
        // and url.
        binding.imageView.setOnClickListener { onShareClick(news, it) }
        // Tracking runs again on every non-null emission, not only the first one.
        trackNewsDetails(news)
    }

    private fun onShareClick(news: News, view: View) {
        shareNews(news)
    }

    private fun shareNews(newsItem: News) {
        // The share text is built from the article title and url through a format string resource.
        val title = getString(R.string.social_share_news, newsItem.title, newsItem.url)
        val subject = getString(R.string.social_share_default_subject)

        // context is null once the fragment is detached, and then nothing is shared.
        context?.apply {
            shareText(title, subject)
        }
    }

    private fun trackNewsDetails(newsItem: News) {
        // PUSH and URL openings send an extra deep-link event before the details event; other
        // sources send only the details event.
        when (args.source) {
            Source.PUSH -> trackEvent(TrackingEvent.PushDeepLink("news"))
            Source.URL -> trackEvent(TrackingEvent.UrlDeepLink(args.urlScheme))
            else -> Unit
        }

        // The teaser title may be null when the article has no teaser.
        val config = TrackingEvent.NewsDetails(newsItem.id,
                newsItem.url,
                newsItem.title,
                newsItem.category,
                newsItem.categoryId,
                newsItem.createdAt,
                newsItem.publishedAt,
                newsItem.ranking,
                newsItem.teaser?.title,
                args.source)
        trackEvent(config)
    }
}
