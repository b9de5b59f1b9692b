package com.welvitor.jining.util.http.resultobj;

/**
 * LbsAkIdResultInfo.tableList 的元素（LBS 云数据表）
 */
public class LbsAkId {
}
