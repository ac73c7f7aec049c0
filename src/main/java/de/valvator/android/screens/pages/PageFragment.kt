/*
 * Shows a page as a list of components: the view model delivers the list through LiveData, and the
 * fragment hands each non-null list to the adapter. Subclasses can override the title, the page
 * key and the list view. The page key reaches the view model only once the view exists.
 */
package de.valvator.android.screens.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import de.valvator.android.databinding.FragmentPageBinding

open class PageFragment : Fragment() {
    private lateinit var binding: FragmentPageBinding

    private val adapter = PageComponentAdapter()
    protected val viewModel by viewModels<PageViewModel>()

    private val args by navArgs<PageFragmentArgs>()

    /**
     * The default recyclerView getter reads binding, so it may only be used after onCreateView has
     * run.
     */
    open val title: String get() = getString(args.titleRes)
    open val pageKey: String get() = args.pageHandle
    protected open val recyclerView: RecyclerView get() = binding.pageComponentRecyclerView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPageBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@PageFragment.viewModel
            pageTitle = title
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.adapter = adapter

        viewModel.getPageComponents().observe(viewLifecycleOwner, { pageComponents ->
            pageComponents ?: return@observe
            adapter.submitList(pageComponents)
        })

        // The handle is set after the adapter is attached and the observer is registered, so any
        // list published for this key already has a receiver.
        viewModel.setPageHandle(pageKey)
    }
}
