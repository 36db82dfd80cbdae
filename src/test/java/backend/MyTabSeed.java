package backend;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Test side (MyTabTest, WalletTest): puts into the stand-in's store what other users' parking and
 * the user's own past orders would have left there, so the record screens have rows to show.
 */
public final class MyTabSeed {

    private MyTabSeed() {
    }

    private static Store store() {
        try {
            Field field = BackendServer.class.getDeclaredField("sStore");
            field.setAccessible(true);
            return (Store) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** someone parked on the user's shared space and paid: the earnings grow */
    public static void income(String phone, double money) {
        Store store = store();
        synchronized (store) {
            Store.User user = store.userByPhone(phone);
            Store.Park park = store.parks.get(0);
            String now = Store.now();
            user.income += money;
            Map<String, Object> income = new LinkedHashMap<>();
            income.put("use_date", now.substring(0, 10));
            income.put("car_park_name", park.car_park_name);
            income.put("p_spaces_num", "A-001");
            income.put("pay_money", money);
            income.put("start_time", now);
            income.put("entry_time", now);
            income.put("end_time", now);
            user.incomes.add(income);
        }
    }

    /** a past order of the user at the first car park (1 finished, 2 cancelled); returns its id */
    public static int order(String phone, int statu, double money) {
        Store store = store();
        synchronized (store) {
            Store.User user = store.userByPhone(phone);
            Store.Order order = new Store.Order();
            order.order_id = store.id();
            order.order_num = "XQ" + order.order_id;
            order.user_id = user.user_id;
            order.car_park_id = store.parks.get(0).car_park_id;
            order.car_plate_num = "粤B12345";
            String now = Store.now();
            order.start_time = now;
            order.entry_time = now;
            order.end_time = statu == 0 ? null : now;
            order.pay_money = money;
            order.order_statu = statu;
            store.orders.add(order);
            return order.order_id;
        }
    }

    /** the user saved the car park (as ParkDetailActivity's collect does) */
    public static void collect(String phone, int carParkId) {
        Store store = store();
        synchronized (store) {
            store.userByPhone(phone).collections.put(carParkId, store.id());
        }
    }
}
