package com.hjq.demo.http.model;

import java.util.List;

/**
 * The answer of a list request: data is {"list":[...]}.
 */
public class HttpListData<T> extends HttpData<HttpListData.ListBean<T>> {

    public static class ListBean<T> {

        private List<T> list;

        public List<T> getList() {
            return list;
        }
    }
}
