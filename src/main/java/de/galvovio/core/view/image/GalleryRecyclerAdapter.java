/*
 * Backs the gallery grid by holding its own copy of the image list and loading each cell's picture
 * by URL through Glide. Taps are forwarded as adapter positions to a single
 * GalleryItemClickListener. setImages replaces the whole content and redraws every cell.
 */
package de.galvovio.core.view.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.galvovio.core.R;
import de.galvovio.core.network.model.stream.GalleryImageSource;
import de.galvovio.core.view.viewUtil.genericViews.AspectRatioImageView;

import java.util.ArrayList;
import java.util.List;

public class GalleryRecyclerAdapter extends RecyclerView.Adapter<GalleryRecyclerAdapter.GalleryViewHolder> {

    /**
     * Owned by the adapter: setImages copies entries into it rather than keeping the caller's
     * list.
     */
    private List<GalleryImageSource> images;
    protected Context context;
    private GalleryRecyclerAdapter.GalleryItemClickListener clickListener;

    GalleryRecyclerAdapter(Context context) {
        this.context = context;
        images = new ArrayList<>();
    }

    public void setImages(List<GalleryImageSource> images) {
        this.images.clear();
        this.images.addAll(images);
        // A full refresh, because the list is replaced wholesale and no per-item change is worked
        // out.
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.D0, parent, false);
        return new GalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryViewHolder holder, int position) {
        // The placeholder shows until the image arrives, and centerCrop fills the cell by cropping
        // whatever overflows.
        Glide.with(holder.imageView)
                .load(images.get(position).getUrl())
                .placeholder(R.drawable.y)
                .centerCrop().into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    void setClickListener(GalleryRecyclerAdapter.GalleryItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * An inner, not static, class, so a tap can reach the adapter's clickListener.
     */
    class GalleryViewHolder extends RecyclerView.ViewHolder {
        AspectRatioImageView imageView;

        GalleryViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.j0);
            imageView.setOnClickListener(this::onImageClick);
        }

        private void onImageClick(View view) {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while the holder's item is not currently
            // placed, for example during its removal, so such taps are dropped.
            if (position != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(position);
            }
        }
    }

    public interface GalleryItemClickListener {
        void onItemClick(int position);
    }
}
