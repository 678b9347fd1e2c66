/*
 * Runs a paged, pull-to-refresh list. A subclass supplies the layout, request URL, parameters,
 * JSON data path and row binding, and this class requests pages, turns them into beans and feeds
 * them to the adapter. onCreateView binds the views and calls setupViews, which must call
 * setupRecyclerView (and may call setupSwipeRefreshLayout) before startLoadData, because the later
 * steps use the adapter and the recycler view. refresh fetches page 1 and replaces the rows;
 * loadMore, which the adapter calls when the user scrolls to the end, fetches the next page and
 * appends it. Each reply is posted to the UI thread and passed to parseResponse, then used to set
 * the empty, error or load-more state.
 */
package com.example.nanliang.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.nanliang.R;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.json.HttpResponseHandler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * BeanType must be a concrete class named in the subclass's extends clause, as in
 * PageFragment<CommentInfo>, because the JSON parsing reads it back by reflection on the direct
 * superclass.
 */
public abstract class PageFragment<BeanType> extends Fragment {

    private static final String TAG = "PageFragment";

    ///////////////////////////////////////////////////////////////////////////
    // Abstract Methods
    ///////////////////////////////////////////////////////////////////////////

    /**
     * returns fragment resource layout id
     * e.g. return R.layout.fragment_product_list
     * @return fragment resource layout id
     */
    protected abstract int fragmentID();

    /**
     * your code initialize views here
     * @param fragmentView fragment root view
     */
    protected abstract void setupViews(View fragmentView);

    /**
     * setup view item of the recycler view
     * @param holder recyclerView holder
     * @param dataItem data bean
     */
    protected abstract void convert(BaseViewHolder holder, BeanType dataItem);

    /**
     * setup recycler view request params
     */
    protected abstract Map<String, String> requestParameters();

    /**
     * returns request url
     * @return request url
     */
    protected abstract String requestUrl();

    /**
     * returns data key path in json hierarchy, path delimiter by dot
     * e.g. data hierarchy:
     *   list: "data.list"
     */
    protected abstract String dataKeyPath();

    /**
     * if server provides total pages in json hierarchy
     * please set `totalPageKeyPath` to data path
     * e.g. data hierarchy:
     *   list: "data.stock_list"
     *   totalPage: "data.totalPage"
     * set: totalPageKeyPath = "data.totalPage"
     */
    protected String totalPageKeyPath = null;

    ///////////////////////////////////////////////////////////////////////////
    // Task Callbacks
    ///////////////////////////////////////////////////////////////////////////

    protected void parseResponse(JSONObject jsonObject, String responseString, Error error) {

    }

    protected void onItemClick(BeanType dataItem, View itemView, int position) {

    }

    protected void onItemChildClick(BeanType dataItem, View itemView, int position) {

    }

    ///////////////////////////////////////////////////////////////////////////
    // Properties
    ///////////////////////////////////////////////////////////////////////////

    protected List<BeanType> dataSource = new LinkedList<>();
    /**
     * 1-based. refresh() resets it to 1 and loadMore() increments it before requesting, so
     * requestParameters() always sees the page being fetched; a failed load-more steps it back.
     */
    protected int currentPage = 1;
    /**
     * Threshold used only when no total page count is found: a page shorter than this ends paging.
     * This class does not send it with the request.
     */
    protected int pagesize = 10;

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Built by setupRecyclerView and null until then, so refresh, loadMore and startLoadData all
     * need that call first.
     */
    protected PageAdapter adapter;

    /**
     * Shown as the adapter's empty view when a refresh returns no rows; tapping it reloads from
     * page 1.
     */
    private View notDataView;
    /**
     * Shown when a refresh reply has no JSON array at the data path; tapping it reloads from page
     * 1.
     */
    private View errorView;

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(fragmentID(), container, false);

        // Binding runs before setupViews so the subclass's view fields are already set when
        // setupViews uses them.
        ButterKnife.bind(this, view);

        setupViews(view);

        return view;
    }

    /**
     * It is an inner class so that each row binding can be forwarded to this fragment's convert.
     */
    public class PageAdapter extends BaseQuickAdapter<BeanType, BaseViewHolder> {

        public PageAdapter(int item, @Nullable List<BeanType> data) {
            super(item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeanType item) {
            PageFragment.this.convert(helper, item);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // Setup
    ///////////////////////////////////////////////////////////////////////////

    protected void setupRecyclerView(RecyclerView recyclerView, int itemResourceID) {
        this.recyclerView = recyclerView;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new PageAdapter(itemResourceID, dataSource);
        // The listener is tied to this recycler view, so reaching the end of the list calls
        // loadMore.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter at the clicked position and cast, unchecked,
                // to the bean type.
                Object item = adapter.getItem(position);
                PageFragment.this.onItemClick((BeanType) item, view, position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                PageFragment.this.onItemChildClick((BeanType) item, view, position);
            }
        });

        recyclerView.setAdapter(adapter);

        // Inflated against the recycler view's parent without being attached, so its layout params
        // fit where the adapter shows empty views. This needs the recycler view to already sit in
        // a ViewGroup.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadData();
            }
        });

        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadData();
            }
        });
    }

    protected void setupSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(0x2f, 0xdf, 0xbd));
        this.swipeRefreshLayout = swipeRefreshLayout;

        // A pull-down calls refresh directly, skipping the loading empty view that startLoadData
        // sets.
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                PageFragment.this.refresh();
            }
        });
    }

    protected void startLoadData() {
        // The swipe layout is optional; without it, only the loading empty view marks the first
        // load.
        if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setRefreshing(true);
        }

        // The loading view shows only while the list is empty, and the refresh reply replaces it
        // with notDataView or errorView.
        this.adapter.setEmptyView(R.layout.loading_view, (ViewGroup) this.recyclerView.getParent());
        this.refresh();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Handle JSON Data
    ///////////////////////////////////////////////////////////////////////////

    private Integer optTotalPageCount(JSONObject jsonObject) {
        // Walks totalPageKeyPath one key at a time: "data.totalPage" becomes opt("data") then
        // opt("totalPage"). Once a step yields null or a non-object, the remaining keys are
        // skipped. A numeric String or an Integer at the end is the total. Any other value, a null
        // path or a null response gives 0, which handleData reads as "total unknown".
        Object node = jsonObject;
        Integer total = 0;
        if (totalPageKeyPath != null) {
            String keys[] = totalPageKeyPath.split("\\.");
            for (int i = 0; i < keys.length; i++) {
                String key = keys[i];
                if (node instanceof JSONObject) {
                    node = ((JSONObject)node).opt(key);
                }
            }

            if (node != null) {
                if (node instanceof String) {
                    total = Integer.parseInt((String)node);
                } else if (node instanceof Integer) {
                    total = (Integer)node;
                }
            }
        }
        return total;
    }

    private Object optData(JSONObject jsonObject) {
        // Follows dataKeyPath the same way but stops at the first missing key or non-object value;
        // a null response returns null. Callers treat anything but a JSONArray as a failed load.
        Object result = jsonObject;

        String keys[] = dataKeyPath().split("\\.");
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            if (result instanceof JSONObject) {
                result = ((JSONObject)result).opt(key);
            } else {
                break;
            }
            if (result == null) {
                break;
            }
        }

        return result;
    }

    private void handleData(List<BeanType> data, int totalPage, boolean isRefresh) {
        if (isRefresh) {
            adapter.setNewData(data);

            // On refresh, with no total known and pagesize 10, a page of 10 rows enables load-more
            // and a page of 7 disables it. With totalPage 3, load-more stays on while currentPage
            // 1 is below 3.
            if (data.size() == 0) {
                adapter.setEmptyView(notDataView);
                adapter.setEnableLoadMore(false);
            } else if (totalPage > 0) {
                if (currentPage < totalPage) {
                    adapter.setEnableLoadMore(true);
                } else {
                    adapter.setEnableLoadMore(false);
                }
            } else if (data.size() < pagesize) {
                adapter.setEnableLoadMore(false);
            } else {
                adapter.setEnableLoadMore(true);
            }

        } else {
            adapter.addData(data);

            // loadMoreComplete lets the adapter ask for another page and loadMoreEnd stops it. For
            // example, with totalPage 3, receiving page 3 ends paging, and an empty page ends it
            // in every case.
            if (data.size() == 0) {
                adapter.loadMoreEnd();
            } else if (totalPage > 0) {
                if (currentPage < totalPage) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            } else if (data.size() < pagesize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    private void handleRefreshResponseObject(JSONObject response) {
        Integer totalPage = optTotalPageCount(response);
        Object data = optData(response);

        if (data instanceof JSONArray) {
            JSONArray array = (JSONArray)data;
            Log.d(TAG, "handleRefreshResponseObject: 返回" + array.length() + "条数据");
            // Reads the bean class from the subclass's declared superclass, for example
            // CommentInfo for ProductCommentsFragment, so that fastjson maps each array element to
            // it.
            Type clz = ((ParameterizedType) (getClass().getGenericSuperclass())).getActualTypeArguments()[0];
            List<BeanType> beanList = JSON.parseArray(array.toString(), (Class<BeanType>)clz);
            handleData(beanList, totalPage, true);
        } else {
            // With no array at the data path, paging stops and errorView becomes the list's empty
            // view.
            adapter.setEnableLoadMore(false);

            adapter.setEmptyView(errorView);
        }

        // The refresh spinner is cleared whether or not data was found.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void handleLoadMoreResponse(JSONObject response) {
        Integer totalPage = optTotalPageCount(response);
        Object data = optData(response);

        if (data instanceof JSONArray) {
            JSONArray array = (JSONArray)data;
            Log.d(TAG, "handleLoadMoreResponse: 返回" + array.length() + "条数据");

            // Same bean class lookup as on refresh; the new beans are appended to the existing
            // rows.
            Type clz = ((ParameterizedType) (getClass().getGenericSuperclass())).getActualTypeArguments()[0];
            List<BeanType> beanList = JSON.parseArray(array.toString(), (Class<BeanType>)clz);
            handleData(beanList, totalPage, false);
        } else {
            // The page was not fetched: the next try asks for it again.
            currentPage -= 1;
            adapter.loadMoreFail();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // RecyclerView pagination
    ///////////////////////////////////////////////////////////////////////////

    protected void refresh() {
        // Reset before requestParameters is built so page 1 is requested. A load-more still in
        // flight then holds a page number of 2 or more, so it no longer matches and is dropped.
        currentPage = 1;
        // Load-more stays off until the refresh reply decides whether more pages exist.
        adapter.setEnableLoadMore(false);

        DataRequest.instance().request(requestUrl(), 0, requestParameters(), new HttpResponseHandler() {
            @Override
            public void onResponse(final JSONObject jsonObject, final String responseString, final Error error) {
                // A reply that arrives after the fragment left its activity has no views to fill.
                if (PageFragment.this.getActivity() == null) {
                    return;
                }
                // Adapter and view changes are made only on the UI thread, so the work is posted
                // there.
                PageFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // parseResponse runs before the list state changes, and it receives the
                        // same reply, error included.
                        PageFragment.this.parseResponse(jsonObject, responseString, error);
                        handleRefreshResponseObject(jsonObject);
                    }
                });
            }
        });
    }

    protected void loadMore() {
        // Incremented before requestParameters is built so the request carries the next page. page
        // keeps that number for the stale-reply check below.
        currentPage += 1;
        final int page = currentPage;

        DataRequest.instance().request(requestUrl(), 0, requestParameters(), new HttpResponseHandler() {
            @Override
            public void onResponse(final JSONObject jsonObject, final String responseString, final Error error) {
                // Dropped when the fragment left its activity, or when a refresh restarted paging
                // while this page was on its way.
                if (PageFragment.this.getActivity() == null || page != currentPage) {
                    return;
                }
                PageFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PageFragment.this.parseResponse(jsonObject, responseString, error);
                        handleLoadMoreResponse(jsonObject);
                    }
                });
            }
        });
    }
}
