/*
 * Base screen for a paged list, backed by a RecyclerView with optional pull-to-refresh. A subclass
 * calls setupRecyclerView (and setupSwipeRefreshLayout if wanted), then startLoadData. refresh
 * fetches page 1 and replaces the list; loadMore, started by the adapter when the user scrolls to
 * the end, fetches the next page and appends it. Both requests pass through the subclass's
 * requestUrl and requestParameters. Replies are parsed on the UI thread: the item array is found
 * at dataKeyPath, and the optional page total at totalPageKeyPath. handleData then decides whether
 * more pages may be loaded.
 */
package com.example.nanliang;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.nanliang.http.DataRequest;
import com.example.nanliang.http.IRequestListener;
import com.example.nanliang.json.JsonHandler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PageActivity<BeanType> extends Activity implements IRequestListener {
    /**
     * The adapter is built over this list in setupRecyclerView; later pages are added through the
     * adapter.
     */
    protected List<BeanType> dataSource  = new LinkedList<>();
    /**
     * Page numbers start at 1. refresh resets this to 1 and loadMore raises it before its request
     * is sent.
     */
    protected int currentPage = 1;
    /**
     * Used only when the reply gives no page total: a page shorter than this is taken as the last
     * one.
     */
    protected int pagesize = 10;
    /**
     * Dot-separated path to the page total in the reply. Null means no total is read, so
     * optTotalPageCount returns 0.
     */
    protected String totalPageKeyPath = null;

    protected PageAdapter adapter;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;

    private View notDataView;
    private View errorView;

    abstract protected void convert(BaseViewHolder helper, BeanType item);
    /**
     * Called on every request after currentPage has been set, so the parameters can include the
     * page being fetched.
     */
    abstract protected Map<String, String> requestParameters();
    abstract protected String requestUrl();
    /**
     * Dot-separated path to the item array in the reply; for example "data.list" reads
     * reply.data.list.
     */
    abstract protected String dataKeyPath();

    /**
     * Hook that does nothing by default; it receives the item at the tapped position.
     */
    protected void onItemClick(BeanType item, View view, int position) {
    }

    protected void onItemChildClick(BeanType item, View view, int position) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void goBack(View view) {
        finish();
    }

    protected void setupSwipeRefreshLayout(SwipeRefreshLayout view) {
        view.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshLayout = view;
        view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Needs setupRecyclerView to have run first, because it uses adapter and recyclerView. The
     * loading layout stays as the empty view until a reply sets the data, the no-data view or the
     * error view.
     */
    protected void startLoadData() {
        if (swipeRefreshLayout!= null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) recyclerView.getParent());

        refresh();
    }

    /**
     * Walks totalPageKeyPath key by key. For example, the path "data.totalPage" on
     * {"data":{"totalPage":"3"}} gives 3. With a null path, current stays the whole object, which
     * is neither String nor Integer, so the result is 0; a null reply also gives 0.
     */
    private Integer optTotalPageCount(JSONObject jsonObject) {
        Integer count = 0;
        Object current = jsonObject;
        if (totalPageKeyPath != null) {
            // The dot is escaped because split takes a regular expression.
            String keyPath[] = totalPageKeyPath.split("\\.");

            for (int i = 0; i < keyPath.length; i++) {
                String key = keyPath[i];
                // If a step is not an object, current is kept as it is for the remaining keys
                // rather than cleared.
                if (current instanceof JSONObject) {
                    JSONObject parent = (JSONObject) current;
                    current = parent.opt(key);
                }
            }
        }

        if (current != null) {
            // A String is parsed and throws NumberFormatException if it is not a number. Any other
            // type, such as Long or Double, leaves the count at 0.
            if (current instanceof String) {
                count = Integer.parseInt((String) current);
            } else if (current instanceof Integer) {
                count = (Integer) current;
            }
        }

        return count;
    }

    /**
     * Stops at the first missing key or non-object step and returns what it has reached: null, a
     * non-array value, or the array. Callers accept only a JSONArray; anything else counts as a
     * failed page.
     */
    private Object optData(JSONObject jsonObject) {
        JSONObject object = jsonObject;
        String dataKey = dataKeyPath();
        Object retObj = object;

        String keys[] = dataKey.split("\\.");
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            if (retObj instanceof JSONObject) {
                retObj = ((JSONObject) retObj).opt(key);
                if (retObj == null) {
                    break;
                }

            } else {
                break;
            }
        }

        return retObj;
    }

    /**
     * Shows a page and decides whether loading more is allowed. When the page total is known, more
     * pages load while currentPage is below it. Otherwise a short page ends the list: with
     * pagesize 10, a page of 7 items stops loading, while a page of 10 allows another request.
     */
    private void handleData(List<BeanType> list, int totalPage, boolean isRefresh) {
        if (isRefresh) {
            adapter.setNewData(list);

            // An empty first page shows the tappable no-data view and turns load-more off.
            if (list.size() == 0) {
                adapter.setEmptyView(notDataView);
                adapter.setEnableLoadMore(false);
            } else {
                if (totalPage > 0) {
                    if (currentPage < totalPage) {
                        adapter.setEnableLoadMore(true);
                    } else {
                        adapter.setEnableLoadMore(false);
                    }
                } else {
                    if (list.size() < pagesize) {
                        adapter.setEnableLoadMore(false);
                    } else {
                        adapter.setEnableLoadMore(true);
                    }
                }
            }
        } else {
            // Appends the page; loadMoreComplete re-arms the next load, while loadMoreEnd marks
            // the end of the list.
            adapter.addData(list);

            if (list.size() == 0) {
                adapter.loadMoreEnd();

            } else {
                if (totalPage > 0) {
                    if (currentPage < totalPage) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    if (list.size() < pagesize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }
        }
    }

    /**
     * Also reached with null from notify; optData(null) returns null, so a failed request shows
     * the error view.
     */
    private void handleRefreshResponseObject(JSONObject jsonObject) {
        Integer totalPageCount = this.optTotalPageCount(jsonObject);

        Object retObj = optData(jsonObject);
        if (retObj instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray)retObj;

            // Reads BeanType from the class's generic superclass. This only works when the
            // subclass directly extends PageActivity with a concrete bean class, such as
            // PageActivity<Item>.
            Type superClass = getClass().getGenericSuperclass();
            Class<BeanType> entityClass = (Class<BeanType>)((ParameterizedType)superClass).getActualTypeArguments()[0];
            handleData(JSON.parseArray(jsonArray.toString(), entityClass), totalPageCount, true);

        } else {
            // The error view is tappable and calls startLoadData to retry.
            adapter.setEnableLoadMore(false);
            adapter.setEmptyView(errorView);
        }

        // The spinner stops in both branches, so a failed refresh does not leave it running.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
    /**
     * Handles the reply to loadMore, or null when notify reports a failed load-more.
     */
    private void handleLoadMoreResponse(JSONObject jsonObject) {
        Integer totalPageCount = this.optTotalPageCount(jsonObject);
        Object retObj = optData(jsonObject);

        if (retObj instanceof  JSONArray) {
            JSONArray jsonArray = (JSONArray)retObj;

            Type superClass = getClass().getGenericSuperclass();
            Class<BeanType> entityClass =(Class<BeanType>)((ParameterizedType)superClass).getActualTypeArguments()[0];
            handleData(JSON.parseArray(jsonArray.toString(), entityClass), totalPageCount, false);
        } else {
            // The page was not fetched: the next try asks for it again.
            currentPage--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Sets currentPage before requestParameters is read, so the request asks for page 1.
     */
    protected void refresh() {
        currentPage = 1;
        // Load-more stays off until handleData decides again, so a load-more cannot start while
        // the first page is being replaced.
        adapter.setEnableLoadMore(false);
        // getLocalClassName is the request id; notify compares it to tell this screen's failures
        // apart.
        DataRequest.instance().request(requestUrl(), this, 0, getLocalClassName(), requestParameters(), new JsonHandler() {
            @Override
            protected void parseJson(JSONObject jsonObject) throws Exception {
                // The adapter and its views are changed on the UI thread, so handling is posted
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleRefreshResponseObject(jsonObject);
                    }
                });
            }
        });
    }

    protected void loadMore() {
        // Incremented before the request, so requestParameters() reads the page being fetched;
        // handleLoadMoreResponse steps it back when the page fails.
        currentPage++;
        DataRequest.instance().request(requestUrl(), this, 0, getLocalClassName(), requestParameters(), new JsonHandler() {
            @Override
            protected void parseJson(JSONObject jsonObject) throws Exception {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleLoadMoreResponse(jsonObject);
                    }
                });
            }
        });
    }

    /**
     * Must run before startLoadData. It builds the vertical list and the adapter over dataSource,
     * wires load-more and item clicks to the subclass hooks, and inflates the no-data and error
     * views.
     */
    protected void setupRecyclerView(RecyclerView recyclerView, int itemLayout) {
        this.recyclerView = recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PageAdapter(itemLayout, dataSource);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The adapter's item at the tapped position is passed to the subclass hook.
                BeanType item = (BeanType) baseQuickAdapter.getItem(position);
                PageActivity.this.onItemClick(item, view, position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                BeanType item = (BeanType) baseQuickAdapter.getItem(position);
                PageActivity.this.onItemChildClick(item, view, position);
            }
        });

        recyclerView.setAdapter(adapter);

        // Inflated without being attached, using the list's parent for layout parameters; it is
        // shown later through setEmptyView.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startLoadData();
            }
        });

        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startLoadData();
            }
        });
    }

    /**
     * Only status "-1" for this screen's request id is handled here; other statuses go through the
     * JsonHandler passed with each request.
     */
    @Override
    public void notify(String requestId, String status, String error, Object object) {
        if (requestId.equals(getLocalClassName())) {
            if (status.equals("-1")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A running spinner means the failed request was a refresh; otherwise it
                        // was a load-more, whose page number is then stepped back.
                        if (swipeRefreshLayout.isRefreshing()) {
                            handleRefreshResponseObject(null);
                        } else {
                            handleLoadMoreResponse(null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Delegates row binding to the activity's convert, so subclasses never subclass the adapter.
     */
    public class PageAdapter extends BaseQuickAdapter<BeanType, BaseViewHolder> {

        public PageAdapter(int layoutResId, @Nullable List<BeanType> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BeanType item) {
            PageActivity.this.convert(helper, item);
        }
    }
}
