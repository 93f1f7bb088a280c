/*
 * Static helpers for date strings. parseDate turns a string into a Date and throws an unchecked
 * exception on bad input. dateToString reparses a string and reformats it, swallowing parse errors
 * and returning an empty string instead.
 */
package com.syrodor.chargingtoneapp.bean.vips;

import com.syrodor.chargingtoneapp.util.EmptyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

        /**
         * 将字符串转化为日期对象
         */
        public static Date parseDate(String date, String pattern) {
            // A new formatter is created per call, so no SimpleDateFormat, which is not
            // thread-safe, is shared between threads.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            try {
                return sdf.parse(date);
            } catch (ParseException e) {
                throw new RuntimeException("日期转化错误");
            }
        }
        public static String dateToString(String expirTime) {
            return DateUtils.dateToString(expirTime, "yyyy-MM-dd");
        }
        /**
         * 将日期字符串按指定格式重新格式化
         *
         * @param expirTime 到期时间
         * @return 格式化后的日期，解析失败时为空串
         */
        public static String dateToString(String expirTime, String type) {
            // Null or empty input, or a parse failure, leaves this empty string as the result.
            String time = "";

            try {
                if (EmptyUtils.isNotEmpty(expirTime)) {
                    if (EmptyUtils.isEmpty(type)) {
                        type = "yyyy-MM-dd";
                    }
                    // The same pattern both parses and formats, so the output is the input
                    // normalized to that pattern. Parsing reads only the leading text that matches
                    // the pattern, so trailing text such as a time of day is dropped.
                    SimpleDateFormat format = new SimpleDateFormat(type);
                    Date date = format.parse(expirTime);
                    time = format.format(date);
                }
            } catch (ParseException p) {
            }
            return time;
        }

}
