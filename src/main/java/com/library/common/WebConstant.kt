/*
 * Builds page addresses by appending a path to BuildConstant.WEB_URL, which is read on each call.
 * WEB_URL must therefore end in a slash and be loaded by App first.
 */
package com.library.common

/**
 * Addresses of the web pages the app opens, all on BuildConstant.WEB_URL.
 */

fun privacyPolicy(): String = "${BuildConstant.WEB_URL}privacy_policy"

fun userAndVipAgreement(): String = "${BuildConstant.WEB_URL}user_agreement"

fun feedBackUrl(): String = "${BuildConstant.WEB_URL}feedback"

fun customerServiceUrl(): String = "${BuildConstant.WEB_URL}customer_service"

fun securityCenter(): String = "${BuildConstant.WEB_URL}security_center"

fun orderListUrl(): String = "${BuildConstant.WEB_URL}order/list"

/**
 * orderNo is inserted as given, without URL encoding; orderNo 42 gives WEB_URL followed by
 * order/detail?order_no=42.
 */
fun orderDetailUrl(orderNo: String): String = "${BuildConstant.WEB_URL}order/detail?order_no=$orderNo"
