package com.weldatra.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The core's codes: registering (its SMS code, the company and organisation search), changing the
 * bound mobile, the guidelines, real-name certification (reading an ID or bank-card photo, the
 * form), the express companies and changing one's company, the my-box transfer QR and cashing boxes
 * in. Tables: accounts (idCard, certificated, mobile, companyId), companies (logoColor: the colour
 * of its placeholder logo when it has no iconUrl), nets, guides, cardBins, cardAuths, stations,
 * bankCards (WalletArea's), cashOrders (MyBoxArea reads them); object: mybox.
 * <p>
 * Its OCR stands in for the recognition service: it reads the photo's text from the QR code printed
 * on it ("name=..", "sex=..", "birth=yyyy-MM-dd", "no=.." lines for an ID card; the card number for
 * a bank card); a photo without a readable code is refused as the service refuses a blurred one.
 */
public final class CoreArea {

    static void register(Routes r) {
        r.open("10002013", CoreArea::sendRegisterCode);
        r.open("10002012", CoreArea::registerAccount);
        r.open("10002014", CoreArea::search);
        r.user("10006003", CoreArea::sendMobileCode);
        r.user("10006002", CoreArea::changeMobile);
        r.user("10000006", c -> items(c.state.rows("guides")));
        r.user("10002001", CoreArea::readIdCard);
        r.user("10002000", CoreArea::readBankCard);
        r.user("10002003", CoreArea::certify);
        r.user("10002002", CoreArea::expressCompanies);
        r.user("10006004", CoreArea::changeCompany);
        r.user("10007002", CoreArea::transferQr);
        r.user("10005006", CoreArea::canCash);
        r.user("10005007", CoreArea::cashInfo);
        r.user("10005008", CoreArea::cash);
    }

    private static Object sendRegisterCode(Call c) {
        String mobile = c.mobile("mobile");
        if (c.state.find("accounts", "mobile", mobile) != null) {
            throw new ApiError("该手机号已注册，请直接登录");
        }
        return sendId(c.state.sendSms(mobile, "register"));
    }

    /** A new account of the chosen company and organisation, logged in. */
    private static Object registerAccount(Call c) {
        String mobile = c.mobile("mobile");
        String name = c.required("name", "请输入昵称");
        c.state.checkSms(c.param("sendId"), mobile, c.required("activeCode", "请输入验证码"), "register");
        JsonObject company = c.state.find("companies", "id", c.required("companyId", "请选择公司"));
        JsonObject net = c.state.find("nets", "id", c.required("netId", "请选择组织"));
        if (company == null) {
            throw new ApiError("请选择公司");
        }
        if (net == null || net.get("companyId").getAsInt() != company.get("id").getAsInt()) {
            throw new ApiError("请选择组织");
        }
        if (c.state.find("accounts", "mobile", mobile) != null) {
            throw new ApiError("该手机号已注册，请直接登录");
        }
        JsonObject account = new JsonObject();
        account.addProperty("mobile", mobile);
        account.addProperty("name", name);
        account.addProperty("sex", "");
        account.addProperty("portraitIconUrl", "");
        account.add("companyId", company.get("id"));
        account.add("netId", net.get("id"));
        account.addProperty("property", "SendReceive");
        account.addProperty("permissions", "");
        account.addProperty("certificated", false);
        for (String zero : new String[]{"balance", "redeemableAmt", "depositAmount", "collectTimes", "boxNum",
                "todayCollectNum", "todayDeliveryNum"}) {
            account.addProperty(zero, 0);
        }
        account.addProperty("makeAppointment", false);
        account.addProperty("hasCashedOrder", false);
        account.addProperty("withdrawAccount", "");
        int id = c.state.add("accounts", account).get("id").getAsInt();
        JsonObject result = new JsonObject();
        result.addProperty("token", c.state.login(id));
        result.addProperty("certificated", false);
        return result;
    }

    /** companyId "0": the companies whose name has the keywords; otherwise that company's organisations. */
    private static Object search(Call c) {
        String companyId = c.required("companyId", "请先选择公司");
        String keywords = c.param("keywords") == null ? "" : c.param("keywords").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : c.state.rows("0".equals(companyId) ? "companies" : "nets")) {
            if (("0".equals(companyId) || row.get("companyId").getAsString().equals(companyId))
                    && row.get("name").getAsString().contains(keywords)) {
                JsonObject item = new JsonObject();
                item.add("id", row.get("id"));
                item.add("name", row.get("name"));
                found.add(item);
            }
        }
        return c.page(found);
    }

    /** The account's ID number must be given; the new mobile must be free. */
    private static String checkNewMobile(Call c) {
        String idCard = c.required("idCard", "请输入身份证号");
        JsonObject account = c.account();
        if (!account.has("idCard") || !account.get("idCard").getAsString().equalsIgnoreCase(idCard)) {
            throw new ApiError("身份证号与实名信息不符");
        }
        String mobile = c.mobile("newMobile");
        if (mobile.equals(account.get("mobile").getAsString())) {
            throw new ApiError("新手机号不能与原手机号相同");
        }
        if (c.state.find("accounts", "mobile", mobile) != null) {
            throw new ApiError("该手机号已被使用");
        }
        return mobile;
    }

    private static Object sendMobileCode(Call c) {
        return sendId(c.state.sendSms(checkNewMobile(c), "changeMobile"));
    }

    private static Object changeMobile(Call c) {
        String mobile = checkNewMobile(c);
        c.state.checkSms(c.param("sendId"), mobile, c.required("code", "请输入验证码"), "changeMobile");
        c.account().addProperty("mobile", mobile);
        return null;
    }

    private static Object readIdCard(Call c) {
        Map<String, String> fields = new HashMap<>();
        for (String line : photoText(c, "未识别到身份证，请重新拍摄").split("\n")) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                fields.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        JsonObject result = new JsonObject();
        for (String key : new String[]{"name", "sex", "birth", "no"}) {
            if (!fields.containsKey(key)) {
                throw new ApiError("未识别到身份证，请重新拍摄");
            }
            result.addProperty(key, fields.get(key));
        }
        result.addProperty("type", "身份证");
        return result;
    }

    /** The card number on the photo, its bank by the number's first digits, and an id for adding it. */
    private static Object readBankCard(Call c) {
        String number = photoText(c, "未识别到银行卡，请重新拍摄").replace(" ", "").trim();
        JsonObject bank = null;
        for (JsonObject bin : c.state.rows("cardBins")) {
            if (number.matches("\\d{12,19}") && number.startsWith(bin.get("prefix").getAsString())) {
                bank = c.state.find("banks", "bankCode", bin.get("bankCode").getAsString());
            }
        }
        if (bank == null) {
            throw new ApiError("暂不支持该银行卡");
        }
        JsonObject auth = new JsonObject();
        auth.addProperty("accountId", c.accountId());
        auth.addProperty("cardNum", number);
        JsonObject result = new JsonObject();
        result.addProperty("bankCardNumber", number);
        result.add("bankName", bank.get("bankName"));
        result.add("bankCode", bank.get("bankCode"));
        result.addProperty("bankCardType", "DEPOSIT");
        result.add("authId", c.state.add("cardAuths", auth).get("id"));
        return result;
    }

    /** The photo (Base64 in "image") decoded, and the text of the code printed on it. */
    private static String photoText(Call c, String unreadable) {
        String image = c.required("image", "请上传图片");
        try {
            BufferedImage picture = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(image)));
            if (picture == null) {
                throw new ApiError(unreadable);
            }
            int w = picture.getWidth();
            int h = picture.getHeight();
            int[] pixels = picture.getRGB(0, 0, w, h, null, 0, w);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            return new MultiFormatReader().decode(bitmap, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (IllegalArgumentException | IOException | NotFoundException e) {
            throw new ApiError(unreadable);
        }
    }

    /** Checks the form against the ID number (birth date, sex) and certifies the account. */
    private static Object certify(Call c) {
        String idCard = c.required("idCard", "请输入身份证号").toUpperCase();
        String name = c.required("name", "请输入姓名");
        String sex = c.required("sex", "请选择性别");
        String birthday = c.required("birthday", "请选择出生日期").replace("-", "");
        JsonObject company = c.state.find("companies", "id", c.required("companyId", "请选择快递公司"));
        if (!idCard.matches("\\d{17}[\\dX]") || !idCard.substring(6, 14).equals(birthday)) {
            throw new ApiError("身份证号与出生日期不符");
        }
        if (!sex.equals((idCard.charAt(16) - '0') % 2 == 1 ? "男" : "女")) {
            throw new ApiError("身份证号与性别不符");
        }
        if (company == null) {
            throw new ApiError("请选择快递公司");
        }
        JsonObject account = c.account();
        account.addProperty("idCard", idCard);
        account.addProperty("name", name);
        account.addProperty("sex", sex);
        account.add("companyId", company.get("id"));
        account.addProperty("certificated", true);
        return null;
    }

    private static Object expressCompanies(Call c) {
        List<JsonObject> companies = new ArrayList<>();
        for (JsonObject row : c.state.rows("companies")) {
            JsonObject company = new JsonObject();
            company.addProperty("id", row.get("id").getAsString());
            company.add("name", row.get("name"));
            company.addProperty("iconUrl", logo(c, row));
            companies.add(company);
        }
        return c.page(companies);
    }

    /**
     * A company's logo: its iconUrl, or else a seed company's placeholder, a disc in its logoColor,
     * made once and served with the files.
     */
    static String logo(Call c, JsonObject company) {
        String url = company.get("iconUrl").getAsString();
        if (!url.isEmpty() || !company.has("logoColor")) {
            return url;
        }
        String name = "logo-" + company.get("id").getAsString() + ".png";
        if (c.state.file(name) == null) {
            BufferedImage logo = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = logo.createGraphics();
            g.setColor(Color.decode(company.get("logoColor").getAsString()));
            g.fillOval(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(logo, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            c.state.putFile(name, "", png.toByteArray());
        }
        return c.fileUrl(name);
    }

    private static Object changeCompany(Call c) {
        JsonObject company = c.state.find("companies", "id", c.required("id", "请选择快递公司"));
        if (company == null) {
            throw new ApiError("请选择快递公司");
        }
        c.account().add("companyId", company.get("id"));
        return null;
    }

    private static Object transferQr(Call c) {
        JsonObject view = AccountArea.view(c.state, c.account());
        JsonObject result = new JsonObject();
        result.add("boxNum", view.get("boxNum"));
        result.add("name", view.get("name"));
        result.add("company", view.get("company"));
        result.addProperty("transferQrUrl", MyBoxArea.transferQrUrl(c.state, c.baseUrl, c.account()));
        result.add("protocolUrl", c.state.object("mybox").get("transferProtocolUrl"));
        return result;
    }

    /** The account's default payout card, or null. */
    private static JsonObject card(Call c) {
        JsonObject card = null;
        for (JsonObject k : c.state.rows("bankCards")) {
            if (k.get("accountId").getAsInt() == c.accountId() && !k.has("deleted")
                    && (card == null || k.has("withdrawBank") && k.get("withdrawBank").getAsBoolean())) {
                card = k;
            }
        }
        return card;
    }

    private static BigDecimal perPrice(Call c) {
        return c.state.object("mybox").get("cashPerPrice").getAsBigDecimal();
    }

    private static Object canCash(Call c) {
        int boxNum = c.account().get("boxNum").getAsInt();
        JsonObject result = new JsonObject();
        result.addProperty("boxNum", boxNum);
        result.addProperty("needBindCard", card(c) == null);
        result.addProperty("redeemableAmt", perPrice(c).multiply(BigDecimal.valueOf(boxNum)));
        return result;
    }

    private static Object cashInfo(Call c) {
        JsonObject card = card(c);
        JsonObject result = new JsonObject();
        result.add("stations", items(c.state.rows("stations")).get("items"));
        result.add("bankCard", card == null ? null : card.deepCopy());
        result.addProperty("perPrice", perPrice(c));
        result.add("boxNum", c.account().get("boxNum"));
        result.add("protocolUrl", c.state.object("mybox").get("cashProtocolUrl"));
        return result;
    }

    /** An order to hand boxNum boxes in at a station, paid to one of the account's cards. */
    private static Object cash(Call c) {
        JsonObject account = c.account();
        if (c.state.find("stations", "id", c.intParam("stationId", -1)) == null) {
            throw new ApiError("请选择服务站");
        }
        JsonObject card = c.state.find("bankCards", "id", c.intParam("bankCardId", -1));
        if (card == null || card.get("accountId").getAsInt() != c.accountId() || card.has("deleted")) {
            throw new ApiError("请先添加银行卡");
        }
        int boxNum = c.intParam("boxNum", 0);
        if (boxNum <= 0 || boxNum > account.get("boxNum").getAsInt()) {
            throw new ApiError("兑现盒子数量不正确");
        }
        BigDecimal amount = perPrice(c).multiply(BigDecimal.valueOf(boxNum));
        if (new BigDecimal(c.required("redeemAmt", "兑现金额有误")).compareTo(amount) != 0) {
            throw new ApiError("兑现金额有误");
        }
        if (account.get("hasCashedOrder").getAsBoolean()) {
            throw new ApiError("您有未完成的兑现订单");
        }
        JsonObject order = new JsonObject();
        order.addProperty("accountId", c.accountId());
        order.addProperty("stationId", c.intParam("stationId", -1));
        order.add("bankCardId", card.get("id"));
        order.addProperty("boxNum", boxNum);
        order.addProperty("redeemAmt", amount);
        order.addProperty("applyTime", System.currentTimeMillis());
        order.addProperty("state", "UN_COLLECT");
        c.state.add("cashOrders", order);
        account.addProperty("boxNum", account.get("boxNum").getAsInt() - boxNum);
        account.addProperty("hasCashedOrder", true);
        return null;
    }

    private static JsonObject sendId(String sendId) {
        JsonObject result = new JsonObject();
        result.addProperty("sendId", sendId);
        return result;
    }

    private static JsonObject items(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row.deepCopy());
        }
        JsonObject result = new JsonObject();
        result.add("items", array);
        return result;
    }
}
