package com.belrito.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.BlogArticleDetailActivity;

import java.util.ArrayList;

import app.actions.TaskRunnable;
import app.model.BlogArticle;
import app.misc.ViewUtils;

/**
 * The articles of the blog whose Storefront id is the argument "blogId", ten at a time: the first
 * page loads when the screen opens, the next one at the end of the list (BlogScrollListener). A row
 * opens the article.
 */
public class CommonBlogFragment extends BaseFragment {

    public String blogId;

    /** The cursor of the last article loaded; null before the first page. */
    public String cursor;

    public boolean hasNextPage;
    public boolean isLoading;
    public boolean isRefreshing;

    public final ArrayList<BlogArticle> blogs = new ArrayList<>();

    public RecyclerView recyclerView;
    public View emptyView;
    public BlogAdapter adapter;

    public static CommonBlogFragment newInstance(String blogId) {
        CommonBlogFragment fragment = new CommonBlogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("blogId", blogId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blog, container, false);
        blogId = requireArguments().getString("blogId");
        recyclerView = view.findViewById(R.id.blogRecycler);
        emptyView = view.findViewById(R.id.blogEmpty);
        adapter = new BlogAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        loadBlogs();
        return view;
    }

    /** Asks for the page after the cursor; FragmentCallback shows it. */
    public void loadBlogs() {
        isLoading = true;
        new TaskRunnable(this, cursor).run();
    }

    /** Rows of the blog's articles: title and excerpt. */
    public static class BlogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final CommonBlogFragment fragment;

        public BlogAdapter(CommonBlogFragment fragment) {
            this.fragment = fragment;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(ViewUtils.inflateLayout(parent, R.layout.item_blog, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BlogArticle article = fragment.blogs.get(position);
            ((TextView) holder.itemView.findViewById(R.id.blogTitle)).setText(article.title);
            ((TextView) holder.itemView.findViewById(R.id.blogExcerpt)).setText(article.excerpt);
            holder.itemView.setOnClickListener(row -> {
                Intent intent = new Intent(fragment.requireContext(), BlogArticleDetailActivity.class);
                intent.putExtra("articleId", article.id);
                fragment.startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return fragment.blogs.size();
        }
    }
}
