/*
 * Stand-in for the app's backend server (see BackendServer): one handler that answers every path
 * the app posts to, from the request and the Store, in the shape the app's callers parse:
 * {"code":200,"message":...,"data":...}; 201 "no data", 202 "order already gone", 203 a refused
 * request, 206 a wrong or expired token, 210 "balance too low" (with data.pay_money).
 */
package backend;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class Api {

    /** a refusal: answered as {"code":code,"message":message} */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final int PAGE = 10;
    /** map_point answers the parks within this many meters of the point */
    private static final int MAP_RADIUS = 20000;

    private final Store store;
    private final String base;
    private final Random random = new Random();

    Api(Store store, String base) {
        this.store = store;
        this.base = base;
    }

    /**
     * @param path  the path as the app wrote it (with or without the leading "/", any case)
     * @param p     the form or multipart text fields
     * @param files the multipart file parts, by field name
     */
    Map<String, Object> handle(String path, Map<String, String> p, Map<String, byte[]> files) {
        String key = path.toLowerCase(Locale.ROOT);
        while (key.startsWith("/")) {
            key = key.substring(1);
        }
        synchronized (store) {
            try {
                switch (key) {
                    case "v1/userregister/send_code": return sendCode(p);
                    case "v1/userregister/login": return login(p);
                    case "v1/userregister/validate_token": return validateToken(p);
                    case "v1/userregister/registration_id": auth(p); return ok("推送注册成功", null);
                    case "v1/manage/version_update": return versionUpdate();
                    case "v1/map/map_point": return mapPoint(p, null);
                    case "v1/mine/map_point": return mapPoint(p, auth(p));
                    case "v1/map/map_list": return ok("停车场列表", page(parkRows(sorted(store.parks, p), p, null), p, "pageno"));
                    case "v1/home/search": return search(p);
                    case "v2/home/shared_parking": return sharedParking(p);
                    case "v3/home/show_info": return showInfo(p);
                    case "v1/mine/collection": return collection(p);
                    case "v1/mine/show_coll_park": return showCollPark(p);
                    case "v1/mine/del_coll_parking": return delCollParking(p);
                    case "v1/mine/show_mine": return showMine(p);
                    case "v1/mine/change_user_icon": return changeUserIcon(p, files);
                    case "v1/mine/feed_back": return feedBack(p);
                    case "v1/mine/recharge_record": return rechargeRecord(p);
                    case "v1/mine/show_withdrawal_money": return showWithdrawalMoney(p);
                    case "v1/mine/withdraw": return withdraw(p);
                    case "v1/mine/withdraw_record": return ok("提现记录", newestFirst(auth(p).withdrawals));
                    case "v1/carparkjoin/show_car_park": return showCarPark(p);
                    case "v1/carparkjoin/car_yard_joining": return carYardJoining(p);
                    case "v3/carparkjoin/car_park_review": return carParkReview(p, files);
                    case "v2/carparkjoin/show_parking_review":
                    case "carparkjoin/show_parking_review": return showParkingReview(p);
                    case "v2/carparkjoin/space_switch": return spaceSwitch(p);
                    case "v2/carparkjoin/show_park_floor": return showParkFloor(p);
                    case "v2/carparkjoin/update_parking_space": return spaceTimes(p, true);
                    case "v2/carparkjoin/spaces_open_time": return spaceTimes(p, false);
                    case "v1/carparkjoin/del_parking_space":
                    case "carparkjoin/del_parking_space": return delParkingSpace(p);
                    case "v1/carparkjoin/space_time_out": return spaceTimeOut(p);
                    case "v1/car_plate/show_plate": return showPlate(p);
                    case "v1/car_plate/add_plate": return addPlate(p);
                    case "v1/car_plate/del_plate": return delPlate(p);
                    case "v2/order/judgment_order": return judgmentOrder(p);
                    case "v2/order/pub_order_start": return orderStart(p, false);
                    case "v2/order/order_start": return orderStart(p, true);
                    case "v2/order/new_order": return newOrder(p);
                    case "v2/order/order_plate": return orderPlate(p);
                    case "v2/order/cancel_order": return cancelOrder(p);
                    case "v2/order/push_manage": return pushManage(p);
                    case "v1/order/mention_leave": return mentionLeave(p);
                    case "v2/order/end_order": return endOrder(p);
                    case "v2/order/invoice_application": return invoiceApplication(p);
                    case "v2/order/show_income": return showIncome(p);
                    case "v1/order/show_order": return showOrder(p);
                    case "v1/order/delete_order": return deleteOrder(p);
                    case "v2/message/show_message": return ok("系统消息", page(newestFirst(auth(p).messages), p, "page_no"));
                    case "v1/message/show_message": return exchangeMessages(p);
                    case "v1/pay/pay_order": return payOrder(p);
                    default: throw new Fail(404, "接口不存在");
                }
            } catch (Fail f) {
                return answer(f.code, f.getMessage(), null);
            }
        }
    }

    // ---- sign-in ----

    private Map<String, Object> sendCode(Map<String, String> p) {
        String phone = str(p, "mobilephone");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(203, "手机号码格式不正确");
        }
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        store.smsCodes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": 您的验证码是" + code);
        return ok("验证码已发送", null);
    }

    private Map<String, Object> login(Map<String, String> p) {
        String phone = str(p, "mobilephone");
        String code = store.smsCodes.get(phone);
        if (code == null || !code.equals(str(p, "code"))) {
            throw new Fail(203, "验证码错误");
        }
        store.smsCodes.remove(phone);
        Store.User user = store.userByPhone(phone);
        if (user == null) {
            user = new Store.User();
            user.user_id = store.id();
            user.phone = phone;
            store.users.add(user);
            store.message(user, "欢迎使用小青停车");
        }
        // A new token per login: a login elsewhere ends the older session.
        user.token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", user.user_id);
        data.put("access_token", user.token);
        return ok("登录成功", data);
    }

    private Map<String, Object> validateToken(Map<String, String> p) {
        Store.User user = store.userById(num(p, "user_id"));
        if (user == null || user.token == null) {
            throw new Fail(206, "账号已过期，请重新登录");
        }
        return ok("登录有效", null);
    }

    /** the user whose mobilephone and access_token the request carries */
    private Store.User auth(Map<String, String> p) {
        Store.User user = store.userByPhone(str(p, "mobilephone"));
        if (user == null || user.token == null || !user.token.equals(str(p, "access_token"))) {
            throw new Fail(206, "登录已失效，请重新登录");
        }
        return user;
    }

    private Map<String, Object> versionUpdate() {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("version_code", store.version.version_code);
        row.put("forced_update", store.version.forced_update);
        row.put("content", store.version.content);
        row.put("download_url", file("xiaoqing_" + store.version.version_code + ".apk"));
        return ok("版本信息", Collections.singletonList(row));
    }

    // ---- car parks ----

    private Map<String, Object> mapPoint(Map<String, String> p, Store.User user) {
        List<Store.Park> near = new ArrayList<>();
        for (Store.Park park : sorted(store.parks, p)) {
            if (distance(park, p) <= MAP_RADIUS && matches(park, str(p, "condition"))) {
                near.add(park);
            }
        }
        return ok("地图车场", parkRows(near, p, user));
    }

    private Map<String, Object> search(Map<String, String> p) {
        List<Store.Park> found = new ArrayList<>();
        if (!str(p, "condition").trim().isEmpty()) {
            for (Store.Park park : sorted(store.parks, p)) {
                if (matches(park, str(p, "condition"))) {
                    found.add(park);
                }
            }
        }
        return ok("搜索结果", parkRows(found, p, null));
    }

    /** type 1: parks with shared spaces free now; type 0: parks with public spaces */
    private Map<String, Object> sharedParking(Map<String, String> p) {
        List<Store.Park> found = new ArrayList<>();
        for (Store.Park park : sorted(store.parks, p)) {
            if (num(p, "type") == 1 ? !freeSpaces(park).isEmpty() : park.public_spaces > 0) {
                found.add(park);
            }
        }
        return ok("附近车位", page(parkRows(found, p, null), p, "pageno"));
    }

    private Map<String, Object> showInfo(Map<String, String> p) {
        Store.Park park = park(p);
        int userId = num(p, "user_id");
        Map<String, Object> row = parkRow(park, p, null);
        List<String> images = new ArrayList<>();
        for (String image : park.park_imgs) {
            images.add(file(image));
        }
        row.put("park_imgs", images);
        // Approved spaces that are rented out, and the user's own approved spaces.
        List<Map<String, Object>> spaces = new ArrayList<>();
        for (Store.Space space : store.spaces) {
            if (space.car_park_id == park.car_park_id && space.permisstion_to_access == 1
                    && (space.user_id == userId || space.space_switch == 1 && !expired(space))) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("p_spaces_id", space.p_spaces_id);
                s.put("car_park_id", space.car_park_id);
                s.put("user_id", space.user_id);
                s.put("floor", space.floor);
                s.put("car_plate_num", space.car_plate_num);
                s.put("p_spaces_num", space.p_spaces_num);
                s.put("use_or_not", space.use_or_not);
                s.put("space_switch", space.space_switch);
                s.put("count", space.count);
                s.put("start_time", space.start_time);
                s.put("end_time", space.end_time);
                s.put("is_self", space.user_id == userId ? 1 : 0);
                spaces.add(s);
            }
        }
        row.put("spaces", spaces);
        return ok("车场详情", Collections.singletonList(row));
    }

    private Map<String, Object> collection(Map<String, String> p) {
        Store.User user = auth(p);
        Store.Park park = park(p);
        if (user.collections.remove(park.car_park_id) != null) {
            throw new Fail(201, "取消收藏成功");
        }
        user.collections.put(park.car_park_id, store.id());
        return ok("收藏成功", null);
    }

    private Map<String, Object> showCollPark(Map<String, String> p) {
        Store.User user = auth(p);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : user.collections.entrySet()) {
            Map<String, Object> row = parkRow(store.park(entry.getKey()), p, user);
            row.put("p_coll_id", entry.getValue());
            rows.add(row);
        }
        if (rows.isEmpty()) {
            throw new Fail(201, "当前还没有收藏记录");
        }
        return ok("我的收藏", rows);
    }

    private Map<String, Object> delCollParking(Map<String, String> p) {
        Store.User user = auth(p);
        List<Integer> ids = ids(p, "p_coll");
        if (!user.collections.values().removeAll(ids)) {
            throw new Fail(203, "请选择需要删除的收藏");
        }
        return ok("删除成功", null);
    }

    private Map<String, Object> showCarPark(Map<String, String> p) {
        auth(p);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Park park : sorted(store.parks, p)) {
            if (num(p, "type") == 0 || park.district.equals(str(p, "district"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("car_park_id", park.car_park_id);
                row.put("car_park_name", park.car_park_name);
                row.put("car_park_addr", park.car_park_addr);
                row.put("distance", distance(park, p));
                row.put("price", park.price);
                row.put("teamwork", park.teamwork);
                rows.add(row);
            }
        }
        return ok("车场列表", rows);
    }

    private Map<String, Object> carYardJoining(Map<String, String> p) {
        Store.User user = auth(p);
        if (str(p, "car_park_name").trim().isEmpty() || str(p, "user_name").trim().isEmpty()) {
            throw new Fail(203, "请填写完整的加盟信息");
        }
        if (!str(p, "phone").matches("1\\d{10}")) {
            throw new Fail(203, "手机号码格式不正确");
        }
        Map<String, Object> application = new LinkedHashMap<>();
        application.put("user_id", user.user_id);
        application.put("car_park_name", str(p, "car_park_name"));
        application.put("user_name", str(p, "user_name"));
        application.put("phone", str(p, "phone"));
        application.put("create_time", Store.now());
        store.joinApplications.add(application);
        return ok("提交加盟信息成功", null);
    }

    // ---- shared spaces ----

    private Map<String, Object> carParkReview(Map<String, String> p, Map<String, byte[]> files) {
        Store.User user = auth(p);
        Store.Park park = null;
        for (Store.Park candidate : store.parks) {
            if (candidate.car_park_name.equals(str(p, "car_park_name"))) {
                park = candidate;
            }
        }
        if (park == null) {
            throw new Fail(203, "未找到该停车场");
        }
        if (park.teamwork == 0) {
            throw new Fail(203, park.car_park_name + "\n暂未开放");
        }
        String number = str(p, "p_spaces_num").trim();
        if (number.isEmpty()) {
            throw new Fail(203, "车位号不能为空");
        }
        for (Store.Space space : store.spaces) {
            if (space.car_park_id == park.car_park_id && space.p_spaces_num.equals(number) && space.permisstion_to_access != 2) {
                throw new Fail(203, "该车位已被分享");
            }
        }
        if (files.get("space_img") == null) {
            throw new Fail(203, "请上传车位照片");
        }
        Store.Space space = new Store.Space();
        space.p_spaces_id = store.id();
        space.car_park_id = park.car_park_id;
        space.user_id = user.user_id;
        space.p_spaces_num = number;
        space.floor = num(p, "floor");
        space.car_plate_num = str(p, "car_plate_num");
        space.pro_attr = num(p, "pro_attr");
        space.space_img = save("space_" + space.p_spaces_id, p.get("space_img"), files.get("space_img"));
        store.spaces.add(space);
        return ok("分享车位成功，请等待审核", space.p_spaces_id);
    }

    private Map<String, Object> showParkingReview(Map<String, String> p) {
        Store.User user = auth(p);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Space space : store.spaces) {
            if (space.user_id == user.user_id) {
                Store.Park park = store.park(space.car_park_id);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("p_spaces_id", space.p_spaces_id);
                row.put("car_park_id", park.car_park_id);
                row.put("car_park_name", park.car_park_name);
                row.put("car_park_addr", park.car_park_addr);
                row.put("p_spaces_num", space.p_spaces_num);
                row.put("floor", space.floor);
                row.put("permisstion_to_access", space.permisstion_to_access);
                row.put("price", (double) park.toll_hour);
                row.put("space_switch", space.space_switch);
                row.put("start_time", space.start_time);
                row.put("end_time", space.end_time);
                rows.add(row);
            }
        }
        return ok("我的共享车位", rows);
    }

    private Map<String, Object> spaceSwitch(Map<String, String> p) {
        Store.Space space = ownSpace(p);
        if (space.permisstion_to_access != 1) {
            throw new Fail(203, "车位未通过审核");
        }
        if (space.space_switch == 1 && space.use_or_not == 1) {
            throw new Fail(203, "车位正在使用中");
        }
        space.space_switch = 1 - space.space_switch;
        return ok(space.space_switch == 1 ? "打开出租成功" : "关闭出租成功", null);
    }

    private Map<String, Object> showParkFloor(Map<String, String> p) {
        auth(p);
        Store.Park park = park(p);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < park.floors.size(); i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("floor_id", park.car_park_id * 10 + i);
            row.put("car_park_id", park.car_park_id);
            row.put("floor", park.floors.get(i));
            row.put("floor_info", floorName(park.floors.get(i)));
            rows.add(row);
        }
        return ok("楼层", rows);
    }

    /** spaces_open_time sets the first times and rents the space out; update_parking_space changes them */
    private Map<String, Object> spaceTimes(Map<String, String> p, boolean update) {
        Store.Space space = ownSpace(p);
        if (space.permisstion_to_access != 1) {
            throw new Fail(203, "车位未通过审核");
        }
        long start = Store.time(str(p, "start_time"));
        long end = Store.time(str(p, "end_time"));
        if (start < 0 || end < 0) {
            throw new Fail(203, "时间格式不正确");
        }
        if (end <= start) {
            throw new Fail(203, "结束时间必须大于开始时间");
        }
        space.start_time = str(p, "start_time");
        space.end_time = str(p, "end_time");
        if (!update) {
            space.space_switch = 1;
        }
        return ok(update ? "修改成功" : "设置成功", null);
    }

    private Map<String, Object> delParkingSpace(Map<String, String> p) {
        Store.Space space = ownSpace(p);
        if (space.use_or_not == 1) {
            throw new Fail(203, "车位正在使用中，不能删除");
        }
        store.spaces.remove(space);
        return ok("删除成功", null);
    }

    private Map<String, Object> spaceTimeOut(Map<String, String> p) {
        Store.Space space = ownSpace(p);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("p_spaces_id", space.p_spaces_id);
        row.put("p_spaces_num", space.p_spaces_num);
        row.put("use_or_not", space.use_or_not);
        row.put("car_park_id", space.car_park_id);
        row.put("car_park_name", store.park(space.car_park_id).car_park_name);
        row.put("start_time", space.start_time);
        row.put("end_time", space.end_time);
        return ok("共享过期", Collections.singletonList(row));
    }

    // ---- plates ----

    private Map<String, Object> showPlate(Map<String, String> p) {
        Store.User user = auth(p);
        if (user.plates.isEmpty()) {
            throw new Fail(201, "您还没有添加车牌号");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Plate plate : user.plates) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("car_plate_id", plate.car_plate_id);
            row.put("car_plate_num", plate.car_plate_num);
            rows.add(row);
        }
        return ok("我的车牌", rows);
    }

    private Map<String, Object> addPlate(Map<String, String> p) {
        Store.User user = auth(p);
        String number = str(p, "car_plate_num").trim().toUpperCase(Locale.ROOT);
        if (number.length() != 7 && number.length() != 8) {
            throw new Fail(203, "车牌号格式不正确");
        }
        if (plate(user, number) != null) {
            throw new Fail(203, "该车牌号已添加");
        }
        Store.Plate plate = new Store.Plate();
        plate.car_plate_id = store.id();
        plate.car_plate_num = number;
        user.plates.add(plate);
        return ok("添加成功", plate.car_plate_id);
    }

    private Map<String, Object> delPlate(Map<String, String> p) {
        Store.User user = auth(p);
        List<Integer> ids = ids(p, "car_plate");
        boolean removed = false;
        for (Store.Plate plate : new ArrayList<>(user.plates)) {
            if (ids.contains(plate.car_plate_id)) {
                removed = user.plates.remove(plate);
            }
        }
        if (!removed) {
            throw new Fail(203, "请选择需要删除的车牌号");
        }
        return ok("删除成功", null);
    }

    // ---- orders ----

    private Map<String, Object> judgmentOrder(Map<String, String> p) {
        Store.Order order = store.openOrder(auth(p).user_id);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (order != null) {
            rows.add(orderRow(order));
        }
        return ok("当前订单", rows);
    }

    /** the user's plates for the reservation screen, the last one used first */
    private Map<String, Object> orderStart(Map<String, String> p, boolean shared) {
        Store.User user = auth(p);
        if (shared ? store.space(num(p, "p_spaces_id")) == null : store.park(num(p, "car_park_id")) == null) {
            throw new Fail(203, shared ? "车位不存在" : "停车场不存在");
        }
        List<Store.Plate> plates = new ArrayList<>(user.plates);
        Collections.sort(plates, new Comparator<Store.Plate>() {
            @Override
            public int compare(Store.Plate a, Store.Plate b) {
                return Long.compare(b.lastUsed, a.lastUsed);
            }
        });
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Plate plate : plates) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("car_plate_num", plate.car_plate_num);
            rows.add(row);
        }
        return ok("车牌", rows);
    }

    private Map<String, Object> newOrder(Map<String, String> p) {
        Store.User user = auth(p);
        if (store.openOrder(user.user_id) != null) {
            throw new Fail(203, "存在一个订单\n请先完成该订单再试");
        }
        String number = str(p, "car_plate_num").trim();
        if (number.isEmpty()) {
            throw new Fail(203, "请先选择车牌号");
        }
        if (user.wallet < 15) {
            throw new Fail(203, "预用余额不能低于15元");
        }
        Store.Park park = park(p);
        int type = num(p, "parking_type");
        Store.Space space = null;
        if (type == 1) {
            space = store.space(num(p, "p_spaces_id"));
            if (space == null || space.car_park_id != park.car_park_id || !freeSpaces(park).contains(space)) {
                throw new Fail(203, "该车位暂不可预约");
            }
            if (space.user_id == user.user_id) {
                throw new Fail(203, "不能预约自己的车位");
            }
            space.use_or_not = 1;
        } else {
            if (park.remain <= 0) {
                throw new Fail(203, "车位已满");
            }
            park.remain--;
        }
        Store.Plate plate = plate(user, number);
        if (plate != null) {
            plate.lastUsed = store.id();
        }
        Store.Order order = new Store.Order();
        order.order_id = store.id();
        order.start_time = Store.now();
        order.order_num = "XQ" + order.start_time.replaceAll("\\D", "") + order.order_id;
        order.user_id = user.user_id;
        order.car_park_id = park.car_park_id;
        order.p_spaces_id = space == null ? 0 : space.p_spaces_id;
        order.parking_type = type;
        order.car_plate_num = number;
        store.orders.add(order);
        return ok("下单成功", order.order_id);
    }

    private Map<String, Object> orderPlate(Map<String, String> p) {
        Store.Order order = ownOpenOrder(p);
        if (str(p, "car_plate").trim().isEmpty()) {
            throw new Fail(203, "请先选择车牌号");
        }
        order.car_plate_num = str(p, "car_plate").trim();
        return ok("修改车牌成功", null);
    }

    /** free within 15 minutes of ordering, then charged like a stay since the order */
    private Map<String, Object> cancelOrder(Map<String, String> p) {
        Store.Order order = ownOpenOrder(p);
        if (order.entry_time != null) {
            throw new Fail(203, "车辆已进场，不能取消订单");
        }
        long minutes = Store.minutes(order.start_time, Store.now());
        double fee = minutes <= 15 ? 0 : Store.fee(store.park(order.car_park_id), minutes);
        Store.User user = store.userById(order.user_id);
        if (user.wallet < fee) {
            return answer(210, "余额不足", payMoney(fee));
        }
        user.wallet -= fee;
        order.end_time = Store.now();
        finish(order, 2, fee);
        return ok("取消订单成功", payMoney(fee));
    }

    /** the car passes the entry barrier */
    private Map<String, Object> pushManage(Map<String, String> p) {
        Store.Order order = ownOpenOrder(p);
        if (order.entry_time != null) {
            throw new Fail(203, "车辆已进场");
        }
        order.entry_time = Store.now();
        return ok("道闸已打开，请进场", null);
    }

    /** the car asks to leave: the fee falls due and the order waits to be paid */
    private Map<String, Object> mentionLeave(Map<String, String> p) {
        Store.Order order = ownOpenOrder(p);
        if (order.entry_time == null) {
            throw new Fail(203, "车辆还未进场");
        }
        double fee = order.end_time != null ? order.pay_money : stayFee(order);
        if (store.userById(order.user_id).wallet < fee) {
            return answer(210, "余额不足", payMoney(fee));
        }
        if (order.end_time == null) {
            order.end_time = Store.now();
            order.pay_money = fee;
        }
        return ok("请在出口道闸处确认出场", payMoney(fee));
    }

    /** pays the order from the wallet and ends it */
    private Map<String, Object> endOrder(Map<String, String> p) {
        Store.Order order = ownOpenOrder(p);
        double fee = order.end_time != null ? order.pay_money : stayFee(order);
        Store.User user = store.userById(order.user_id);
        if (user.wallet < fee) {
            return answer(210, "余额不足", payMoney(fee));
        }
        user.wallet -= fee;
        if (order.end_time == null) {
            order.end_time = Store.now();
        }
        finish(order, 1, fee);
        store.message(user, "您在" + store.park(order.car_park_id).car_park_name + "的停车订单已完成，本次收费" + money(fee) + "元");
        return ok("支付成功", payMoney(fee));
    }

    private Map<String, Object> invoiceApplication(Map<String, String> p) {
        Store.User user = auth(p);
        Store.Order order = null;
        for (Store.Order candidate : store.orders) {
            if (candidate.order_id == num(p, "order_id") && candidate.user_id == user.user_id) {
                order = candidate;
            }
        }
        if (order == null) {
            throw new Fail(203, "订单不存在");
        }
        if (order.order_statu == 0) {
            throw new Fail(203, "订单未完成");
        }
        if (str(p, "invoice_name").trim().isEmpty() || str(p, "invoice_phone").trim().isEmpty() || str(p, "invoice_address").trim().isEmpty()) {
            throw new Fail(203, "请填写完整的发票信息");
        }
        Map<String, Object> invoice = new LinkedHashMap<>();
        invoice.put("order_id", order.order_id);
        invoice.put("invoice_name", str(p, "invoice_name"));
        invoice.put("invoice_phone", str(p, "invoice_phone"));
        invoice.put("invoice_address", str(p, "invoice_address"));
        invoice.put("create_time", Store.now());
        store.invoices.add(invoice);
        return ok("提交申请成功", null);
    }

    private Map<String, Object> showIncome(Map<String, String> p) {
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Map<String, Object> income : newestFirst(auth(p).incomes)) {
            group(groups, (String) income.get("use_date")).add(income);
        }
        return ok("我的收益", groups);
    }

    /** the user's orders by month, newest first */
    private Map<String, Object> showOrder(Map<String, String> p) {
        Store.User user = auth(p);
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (int i = store.orders.size() - 1; i >= 0; i--) {
            Store.Order order = store.orders.get(i);
            if (order.user_id == user.user_id && !order.deleted) {
                Map<String, Object> row = orderRow(order);
                row.put("use_date", order.start_time.substring(0, 4) + "年" + order.start_time.substring(5, 7) + "月");
                row.put("leave_id", 0);
                row.put("parking_duration", duration(order));
                row.put("pay_money_before", order.order_statu != 0 ? order.pay_money : 0.0);
                row.put("pay_money_and", 0.0);
                row.put("pay_money_after", order.order_statu == 0 && order.end_time != null ? order.pay_money : 0.0);
                group(groups, order.start_time.substring(0, 7)).add(row);
            }
        }
        return ok("停车记录", groups);
    }

    private Map<String, Object> deleteOrder(Map<String, String> p) {
        Store.User user = auth(p);
        for (Store.Order order : store.orders) {
            if (order.order_id == num(p, "order_id") && order.user_id == user.user_id && !order.deleted) {
                if (order.order_statu == 0) {
                    throw new Fail(203, "订单未完成，不能删除");
                }
                order.deleted = true;
                return ok("删除成功", null);
            }
        }
        throw new Fail(203, "订单不存在");
    }

    /** the user's ended and cancelled orders by day */
    private Map<String, Object> exchangeMessages(Map<String, String> p) {
        Store.User user = auth(p);
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (int i = store.orders.size() - 1; i >= 0; i--) {
            Store.Order order = store.orders.get(i);
            if (order.user_id == user.user_id && order.order_statu != 0) {
                Map<String, Object> row = orderRow(order);
                row.put("m_tra_id", order.order_id);
                row.put("m_id", order.order_id);
                row.put("order_status", order.order_statu);
                row.put("use_date", order.end_time.substring(0, 10));
                row.put("pay_money", (int) Math.round(order.pay_money));
                row.put("undone_order", 0);
                group(groups, order.end_time.substring(0, 10)).add(row);
            }
        }
        return ok("交易消息", groups);
    }

    // ---- wallet ----

    /**
     * An unpaid prepay order; the wallet grows only when BackendServer.confirmPayment is called
     * with its prepayid.
     */
    private Map<String, Object> payOrder(Map<String, String> p) {
        Store.User user = auth(p);
        double money = dbl(p, "pay_money");
        if (money <= 0) {
            throw new Fail(203, "充值金额不正确");
        }
        Store.Payment payment = new Store.Payment();
        payment.pay_id = store.id();
        payment.pay_order_id = "XQP" + Store.now().replaceAll("\\D", "") + payment.pay_id;
        payment.user_id = user.user_id;
        payment.pay_type = num(p, "pay_type");
        payment.pay_money = money;
        store.payments.add(payment);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("out_trade_no", payment.pay_order_id);
        data.put("pay_type", payment.pay_type);
        data.put("pay_money", money);
        Map<String, Object> prepay = new LinkedHashMap<>();
        prepay.put("appid", "wxstandin");
        prepay.put("partnerid", "1000000001");
        prepay.put("prepayid", payment.pay_order_id);
        prepay.put("package", "Sign=WXPay");
        prepay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        prepay.put("timestamp", System.currentTimeMillis() / 1000);
        // The sign is the uppercased hex of Java's hashCode of this map's text, with no merchant
        // key, and appid and partnerid are fixed; WeChat Pay instead signs the sorted parameters
        // with the merchant's API key (MD5 or HMAC-SHA256), and its prepayid comes from its own
        // unified order, not from the app's order number as here.
        prepay.put("sign", Integer.toHexString(prepay.toString().hashCode()).toUpperCase(Locale.ROOT));
        Map<String, Object> answer = ok("预支付订单", data);
        answer.put("prepay_order", prepay);
        return answer;
    }

    private Map<String, Object> showMine(Map<String, String> p) {
        Store.User user = auth(p);
        Store.Park nearest = null;
        for (Integer parkId : user.collections.keySet()) {
            Store.Park park = store.park(parkId);
            if (nearest == null || distance(park, p) < distance(nearest, p)) {
                nearest = park;
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_wallet", user.wallet);
        row.put("income", user.income);
        row.put("car_plate_num", user.plates.isEmpty() ? "目前未添加车牌" : user.plates.get(0).car_plate_num);
        row.put("nearer_order", nearest == null ? "没有收藏" : nearest.car_park_name);
        row.put("user_icon", user.user_icon.isEmpty() ? "" : file(user.user_icon));
        return ok("个人信息", Collections.singletonList(row));
    }

    private Map<String, Object> changeUserIcon(Map<String, String> p, Map<String, byte[]> files) {
        Store.User user = auth(p);
        if (files.get("user_icon") == null) {
            throw new Fail(203, "请选择头像");
        }
        user.user_icon = save("icon_" + user.user_id + "_" + store.id(), p.get("user_icon"), files.get("user_icon"));
        return ok("修改头像成功", file(user.user_icon));
    }

    private Map<String, Object> feedBack(Map<String, String> p) {
        Store.User user = auth(p);
        if (str(p, "message").trim().isEmpty()) {
            throw new Fail(203, "请先填写您的意见");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", user.user_id);
        row.put("message", str(p, "message"));
        row.put("create_time", Store.now());
        store.feedback.add(row);
        return ok("反馈成功", null);
    }

    /** paid recharges by day, newest first */
    private Map<String, Object> rechargeRecord(Map<String, String> p) {
        Store.User user = auth(p);
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (int i = store.payments.size() - 1; i >= 0; i--) {
            Store.Payment payment = store.payments.get(i);
            if (payment.user_id == user.user_id && payment.pay_order_status == 1) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("pay_id", payment.pay_id);
                row.put("pay_order_id", payment.pay_order_id);
                row.put("user_id", payment.user_id);
                row.put("pay_type", payment.pay_type);
                row.put("pay_money", payment.pay_money);
                row.put("pay_order_status", payment.pay_order_status);
                row.put("pay_time", payment.pay_time);
                row.put("pay_date", payment.pay_time.substring(0, 10));
                group(groups, payment.pay_time.substring(0, 10)).add(row);
            }
        }
        return ok("充值记录", groups);
    }

    private Map<String, Object> showWithdrawalMoney(Map<String, String> p) {
        Store.User user = auth(p);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("first", user.withdrawals.isEmpty() ? 1 : 0);
        data.put("withdrawal_fee", withdrawalFee(user, dbl(p, "money")));
        return ok("提现手续费", data);
    }

    private Map<String, Object> withdraw(Map<String, String> p) {
        Store.User user = auth(p);
        double money = dbl(p, "money");
        if (money <= 0) {
            throw new Fail(203, "请输入提现金额");
        }
        if (money > user.income) {
            throw new Fail(203, "提现金额不能大于收益");
        }
        if (str(p, "user_name").trim().isEmpty() || str(p, "user_no").trim().isEmpty()) {
            throw new Fail(203, "请填写提现账户和姓名");
        }
        String now = Store.now();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("withdraw_id", store.id());
        row.put("user_id", user.user_id);
        row.put("user_name", str(p, "user_name"));
        row.put("user_no", str(p, "user_no"));
        row.put("user_phone", user.phone);
        row.put("money", money);
        row.put("withdraw_type", num(p, "type"));
        row.put("withdraw_status", 0);
        row.put("create_time", now);
        row.put("service_money", withdrawalFee(user, money));
        row.put("create_date", now.substring(0, 10));
        user.withdrawals.add(row);
        user.income = round(user.income - money);
        store.message(user, "您申请提现" + money(money) + "元，正在处理");
        return ok("提交成功", null);
    }

    // ---- helpers ----

    static Map<String, Object> answer(int code, String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    private static Map<String, Object> ok(String message, Object data) {
        return answer(200, message, data);
    }

    private static Map<String, Object> payMoney(double fee) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pay_money", fee);
        return data;
    }

    private static String str(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }

    private static double dbl(Map<String, String> p, String key) {
        try {
            return Double.parseDouble(str(p, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int num(Map<String, String> p, String key) {
        return (int) dbl(p, key);
    }

    /** a field holding a JSON array of ids, as the app sends a JSONArray */
    private static List<Integer> ids(Map<String, String> p, String key) {
        List<Integer> ids = new ArrayList<>();
        try {
            int[] values = new Gson().fromJson(str(p, key), int[].class);
            if (values != null) {
                for (int value : values) {
                    ids.add(value);
                }
            }
        } catch (RuntimeException e) {
            throw new Fail(203, "参数格式不正确");
        }
        return ids;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String money(double value) {
        return value % 1 == 0 ? String.valueOf((long) value) : String.valueOf(value);
    }

    private String file(String name) {
        return base + "files/" + name;
    }

    /** keeps an uploaded file and returns its name under files/ */
    private String save(String prefix, String fileName, byte[] bytes) {
        String ext = fileName != null && fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String name = prefix + ext.replaceAll("[^A-Za-z0-9.]", "");
        store.files.put(name, bytes);
        return name;
    }

    private Store.Park park(Map<String, String> p) {
        Store.Park park = store.park(num(p, "car_park_id"));
        if (park == null) {
            throw new Fail(203, "停车场不存在");
        }
        return park;
    }

    private Store.Space ownSpace(Map<String, String> p) {
        Store.User user = auth(p);
        Store.Space space = store.space(num(p, "p_spaces_id"));
        if (space == null || space.user_id != user.user_id) {
            throw new Fail(203, "车位不存在");
        }
        return space;
    }

    private Store.Order ownOpenOrder(Map<String, String> p) {
        Store.Order order = store.openOrder(auth(p).user_id);
        if (order == null || order.order_id != num(p, "order_id")) {
            throw new Fail(202, "订单已结束");
        }
        return order;
    }

    private static Store.Plate plate(Store.User user, String number) {
        for (Store.Plate plate : user.plates) {
            if (plate.car_plate_num.equals(number)) {
                return plate;
            }
        }
        return null;
    }

    private static boolean expired(Store.Space space) {
        return space.end_time == null || Store.time(space.end_time) <= System.currentTimeMillis();
    }

    /** approved shared spaces that are rented out, not taken and not expired */
    private List<Store.Space> freeSpaces(Store.Park park) {
        List<Store.Space> free = new ArrayList<>();
        for (Store.Space space : store.spaces) {
            if (space.car_park_id == park.car_park_id && space.permisstion_to_access == 1 && space.space_switch == 1
                    && space.use_or_not == 0 && !expired(space)) {
                free.add(space);
            }
        }
        return free;
    }

    /** the fee of the stay so far: public spaces from entry, shared spaces from the order */
    private double stayFee(Store.Order order) {
        String from = order.parking_type == 0 && order.entry_time != null ? order.entry_time : order.start_time;
        return Store.fee(store.park(order.car_park_id), Store.minutes(from, Store.now()));
    }

    /** closes the order (1 finished, 2 cancelled) and frees its space; a finished shared order pays the owner */
    private void finish(Store.Order order, int statu, double fee) {
        Store.Park park = store.park(order.car_park_id);
        order.order_statu = statu;
        order.pay_money = fee;
        if (statu == 1) {
            park.count++;
        }
        Store.Space space = store.space(order.p_spaces_id);
        if (order.parking_type == 0) {
            park.remain++;
        } else if (space != null) {
            space.use_or_not = 0;
            if (statu == 1) {
                space.count++;
                Store.User owner = store.userById(space.user_id);
                if (owner != null) {
                    owner.income = round(owner.income + fee);
                    Map<String, Object> income = new LinkedHashMap<>();
                    income.put("use_date", order.end_time.substring(0, 10));
                    income.put("car_park_name", park.car_park_name);
                    income.put("p_spaces_num", space.p_spaces_num);
                    income.put("pay_money", fee);
                    income.put("start_time", order.start_time);
                    income.put("entry_time", order.entry_time);
                    income.put("end_time", order.end_time);
                    owner.incomes.add(income);
                }
            }
        }
    }

    private Map<String, Object> orderRow(Store.Order order) {
        Store.Park park = store.park(order.car_park_id);
        Store.Space space = store.space(order.p_spaces_id);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("order_id", order.order_id);
        row.put("order_num", order.order_num);
        row.put("user_id", order.user_id);
        row.put("car_park_id", order.car_park_id);
        row.put("p_spaces_id", order.p_spaces_id);
        row.put("parking_type", order.parking_type);
        row.put("car_plate_num", order.car_plate_num);
        row.put("car_park_name", park.car_park_name);
        row.put("car_park_addr", park.car_park_addr);
        row.put("parking_district", park.district);
        row.put("car_park_latitude", park.car_park_latitude);
        row.put("car_park_longitude", park.car_park_longitude);
        row.put("price", park.price);
        row.put("toll_hour", park.toll_hour);
        row.put("highest_price", park.highest_price);
        row.put("free_time", park.free_time);
        row.put("have_camera", park.have_camera);
        row.put("p_spaces_num", space == null ? "" : space.p_spaces_num);
        row.put("floor", space == null ? 0 : space.floor);
        row.put("start_time", order.start_time);
        row.put("entry_time", order.entry_time);
        row.put("end_time", order.end_time);
        row.put("now_time", Store.now());
        row.put("pay_money", order.pay_money);
        row.put("order_statu", order.order_statu);
        return row;
    }

    private List<Map<String, Object>> parkRows(List<Store.Park> parks, Map<String, String> p, Store.User user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Park park : parks) {
            rows.add(parkRow(park, p, user));
        }
        return rows;
    }

    /** a car park as the lists, the map and the details read it; coll_type when a user is given */
    private Map<String, Object> parkRow(Store.Park park, Map<String, String> p, Store.User user) {
        String today = Store.now().substring(0, 10);
        String start = park.all_day == 1 ? "00:00:00" : park.open_time;
        String end = park.all_day == 1 ? "23:59:59" : park.close_time;
        // Hours that end before they start close on the next day.
        String endDay = end.compareTo(start) > 0 ? today
                : Store.day(new Date(Store.time(today + " 00:00:00") + 24L * 3600 * 1000));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("car_park_id", park.car_park_id);
        row.put("car_park_name", park.car_park_name);
        row.put("car_park_addr", park.car_park_addr);
        row.put("car_park_latitude", park.car_park_latitude);
        row.put("car_park_longitude", park.car_park_longitude);
        row.put("distance", distance(park, p));
        row.put("price", park.price);
        row.put("toll_hour", park.toll_hour);
        row.put("highest_price", park.highest_price);
        row.put("free_time", park.free_time);
        row.put("have_camera", park.have_camera);
        row.put("is_open", park.is_open);
        row.put("teamwork", park.teamwork);
        row.put("all_day", park.all_day);
        row.put("public_start_time", today + " " + start);
        row.put("public_end_time", endDay + " " + end);
        row.put("now_time", Store.now());
        row.put("remain_parking_spaces", park.remain);
        row.put("pubic_spaces_id", park.car_park_id);
        row.put("space_count", freeSpaces(park).size());
        row.put("count", park.count);
        row.put("park_img", park.park_imgs.isEmpty() ? "" : file(park.park_imgs.get(0)));
        if (user != null) {
            row.put("coll_type", user.collections.containsKey(park.car_park_id) ? 1 : 0);
        }
        return row;
    }

    private static int distance(Store.Park park, Map<String, String> p) {
        return Store.distance(dbl(p, "latitude"), dbl(p, "longitude"), park.car_park_latitude, park.car_park_longitude);
    }

    private static List<Store.Park> sorted(List<Store.Park> parks, final Map<String, String> p) {
        List<Store.Park> sorted = new ArrayList<>(parks);
        Collections.sort(sorted, new Comparator<Store.Park>() {
            @Override
            public int compare(Store.Park a, Store.Park b) {
                return Integer.compare(distance(a, p), distance(b, p));
            }
        });
        return sorted;
    }

    private static boolean matches(Store.Park park, String condition) {
        return condition.isEmpty() || park.car_park_name.contains(condition) || park.car_park_addr.contains(condition)
                || park.district.contains(condition);
    }

    private static <T> List<T> page(List<T> rows, Map<String, String> p, String key) {
        int from = Math.max(0, num(p, key)) * PAGE;
        return from >= rows.size() ? new ArrayList<T>() : rows.subList(from, Math.min(rows.size(), from + PAGE));
    }

    private static <T> List<T> newestFirst(List<T> rows) {
        List<T> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    private static List<Map<String, Object>> group(Map<String, List<Map<String, Object>>> groups, String key) {
        if (!groups.containsKey(key)) {
            groups.put(key, new ArrayList<Map<String, Object>>());
        }
        return groups.get(key);
    }

    private static double withdrawalFee(Store.User user, double money) {
        return user.withdrawals.isEmpty() ? 0 : round(money * 0.01);
    }

    private static String duration(Store.Order order) {
        if (order.end_time == null) {
            return "";
        }
        String from = order.entry_time != null ? order.entry_time : order.start_time;
        long minutes = Store.minutes(from, order.end_time);
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    private static String floorName(int floor) {
        String[] numbers = {"", "一", "二", "三", "四", "五"};
        if (floor == 0) {
            return "地面";
        }
        int n = Math.min(Math.abs(floor), 5);
        return floor < 0 ? "地上" + numbers[n] + "层" : "负" + numbers[n] + "层";
    }
}
