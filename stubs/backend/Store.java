/*
 * Stand-in for the app's backend server (see BackendServer): its in-memory data. Car parks and
 * their shared spaces come from carparks.json; everything else (users, plates, orders, payments,
 * shares, records, messages) is made by the requests the app sends.
 */
package backend;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Store {

    static class Park {
        int car_park_id;
        String car_park_name;
        String car_park_addr;
        String district;
        double car_park_latitude;
        double car_park_longitude;
        int price;
        int toll_hour;
        int highest_price;
        int free_time;
        int have_camera;
        int is_open;
        int teamwork;
        int all_day;
        String open_time;
        String close_time;
        int public_spaces;
        int count;
        List<Integer> floors;
        List<String> park_imgs;
        List<Space> spaces;
        /** public spaces not taken by an open order */
        int remain;
    }

    static class Space {
        int p_spaces_id;
        int car_park_id;
        int user_id;
        String p_spaces_num;
        int floor;
        String car_plate_num;
        int pro_attr;
        String space_img;
        /** 0 reviewing, 1 approved, 2 rejected */
        int permisstion_to_access;
        /** 1 rented out, 0 not */
        int space_switch;
        int use_or_not;
        int count;
        String start_time;
        String end_time;
    }

    static class Plate {
        int car_plate_id;
        String car_plate_num;
        long lastUsed;
    }

    static class User {
        int user_id;
        String phone;
        String token;
        String user_icon = "";
        double wallet;
        double income;
        List<Plate> plates = new ArrayList<>();
        /** car_park_id -> p_coll_id */
        Map<Integer, Integer> collections = new LinkedHashMap<>();
        /** system messages, oldest first */
        List<Map<String, Object>> messages = new ArrayList<>();
        List<Map<String, Object>> withdrawals = new ArrayList<>();
        List<Map<String, Object>> incomes = new ArrayList<>();
    }

    static class Order {
        int order_id;
        String order_num;
        int user_id;
        int car_park_id;
        int p_spaces_id;
        int parking_type;
        String car_plate_num;
        String start_time;
        String entry_time;
        String end_time;
        double pay_money;
        /** 0 open, 1 finished, 2 cancelled */
        int order_statu;
        boolean deleted;
    }

    static class Payment {
        int pay_id;
        String pay_order_id;
        int user_id;
        int pay_type;
        double pay_money;
        int pay_order_status;
        String pay_time;
    }

    static class Version {
        int version_code;
        int forced_update;
        String content;
    }

    /** the shape of carparks.json */
    static class Seed {
        Version version;
        List<Park> car_parks;
    }

    final List<Park> parks;
    final List<Space> spaces = new ArrayList<>();
    final List<User> users = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Payment> payments = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> joinApplications = new ArrayList<>();
    final List<Map<String, Object>> invoices = new ArrayList<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** uploaded files (and the offered apk), served under files/NAME */
    final Map<String, byte[]> files = new HashMap<>();
    Version version;
    private int nextId = 100;

    Store() {
        Reader reader = new InputStreamReader(Store.class.getResourceAsStream("carparks.json"), StandardCharsets.UTF_8);
        Seed seed = new Gson().fromJson(reader, Seed.class);
        version = seed.version;
        String code = System.getProperty("xiaoqing.backend.version_code");
        if (code != null) {
            version.version_code = Integer.parseInt(code);
        }
        parks = seed.car_parks;
        // Seeded shares are approved and rented out from today for 30 days.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 30);
        for (Park park : parks) {
            park.remain = park.public_spaces;
            for (Space space : park.spaces) {
                space.p_spaces_id = id();
                space.car_park_id = park.car_park_id;
                space.permisstion_to_access = 1;
                space.space_switch = 1;
                space.start_time = day(new Date()) + " 00:00:00";
                space.end_time = day(end.getTime()) + " 23:59:00";
                spaces.add(space);
            }
            park.spaces = null;
        }
    }

    int id() {
        return nextId++;
    }

    Park park(int id) {
        for (Park park : parks) {
            if (park.car_park_id == id) {
                return park;
            }
        }
        return null;
    }

    Space space(int id) {
        for (Space space : spaces) {
            if (space.p_spaces_id == id) {
                return space;
            }
        }
        return null;
    }

    User userById(int id) {
        for (User user : users) {
            if (user.user_id == id) {
                return user;
            }
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    Order openOrder(int userId) {
        for (Order order : orders) {
            if (order.user_id == userId && order.order_statu == 0) {
                return order;
            }
        }
        return null;
    }

    void message(User user, String text) {
        Map<String, Object> message = new LinkedHashMap<>();
        String now = now();
        message.put("message", text);
        message.put("create_date", now.substring(0, 10));
        message.put("create_time", now);
        user.messages.add(message);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    static long minutes(String from, String to) {
        return Math.max(0, (time(to) - time(from)) / 60000);
    }

    /** whole meters between two points */
    static int distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /**
     * The park's charge for a stay: free within free_time minutes (if the park has any), then the
     * first-hour price plus toll_hour for each further started hour, capped at highest_price.
     */
    static double fee(Park park, long minutes) {
        if (park.free_time > 0 && minutes <= park.free_time) {
            return 0;
        }
        long hours = Math.max(1, (minutes + 59) / 60);
        double fee = park.price + (hours - 1) * park.toll_hour;
        return park.highest_price > 0 ? Math.min(fee, park.highest_price) : fee;
    }
}
