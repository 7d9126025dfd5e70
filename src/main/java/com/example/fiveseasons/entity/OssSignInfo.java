/*
 * Holds a response whose result is a list of upload credentials, one per requested file as the
 * class comment says. Each entry bundles an endpoint, a bucket, a host prefix and a key id, secret
 * and security token, all kept as plain strings with getters and setters.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/** One upload signature per requested file. */
public class OssSignInfo {

    private int error;
    private String msg;
    /**
     * This is a list rather than a single object, with one entry per requested file; it is null if
     * the response carries none.
     */
    private List<ResultBean> result;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /** Temporary credentials for one upload: the storage endpoint, bucket and public URL prefix. */
    public static class ResultBean {
        /**
         * Endpoint and bucket together name where one upload goes.
         */
        private String endpoint;
        private String bucket;
        /**
         * The public URL prefix for uploaded files, as the class comment says.
         */
        private String host;
        /**
         * The id, secret and token form one set of temporary credentials and are stored here as
         * plain strings with nothing hiding them.
         */
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getEndpoint() {
            return endpoint;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }
    }
}
