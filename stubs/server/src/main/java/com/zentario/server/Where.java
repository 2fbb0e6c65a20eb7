package com.zentario.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the CRM server stand-in: evaluates the SQL-like "expressions" the app sends with the
 * generic record services, e.g. {@code isusing = '1'}, {@code name like '%k%' ORDER BY createdate Desc},
 * {@code kqrq=to_date('2017-01-01','yyyy-mm-dd') and ownerid='u'}, {@code dzzb is not null and
 * is_deleted <> '1'}, {@code 1=1}.
 */
final class Where {

    private final List<String> tokens = new ArrayList<>();
    private int pos;
    private final Map<String, Object> row;

    private Where(String text, Map<String, Object> row) {
        tokenize(text);
        this.row = row;
    }

    /** The clause before any ORDER BY. */
    static String condition(String expressions) {
        if (expressions == null) return "";
        int i = expressions.toLowerCase(Locale.ROOT).indexOf("order by");
        return (i < 0 ? expressions : expressions.substring(0, i)).trim();
    }

    /** The ORDER BY part as a comparator, or null. */
    static Comparator<Map<String, Object>> order(String expressions) {
        if (expressions == null) return null;
        int i = expressions.toLowerCase(Locale.ROOT).indexOf("order by");
        if (i < 0) return null;
        String[] parts = expressions.substring(i + 8).trim().split("\\s+");
        final String field = parts[0];
        final boolean desc = parts.length > 1 && parts[1].equalsIgnoreCase("desc");
        return new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                int c = String.valueOf(a.get(field)).compareTo(String.valueOf(b.get(field)));
                return desc ? -c : c;
            }
        };
    }

    static boolean matches(String expressions, Map<String, Object> row) {
        String cond = condition(expressions);
        if (cond.isEmpty()) return true;
        Where w = new Where(cond, row);
        boolean result = w.or();
        if (w.pos != w.tokens.size()) throw new IllegalArgumentException("cannot read expressions: " + expressions);
        return result;
    }

    private void tokenize(String s) {
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '\'') {
                int j = i + 1;
                StringBuilder sb = new StringBuilder("'");
                while (j < s.length()) {
                    if (s.charAt(j) == '\'') {
                        if (j + 1 < s.length() && s.charAt(j + 1) == '\'') { sb.append('\''); j += 2; continue; }
                        break;
                    }
                    sb.append(s.charAt(j++));
                }
                tokens.add(sb.toString());
                i = j + 1;
            } else if ("<>!=".indexOf(c) >= 0) {
                int j = i + 1;
                while (j < s.length() && "<>=".indexOf(s.charAt(j)) >= 0) j++;
                tokens.add(s.substring(i, j));
                i = j;
            } else if (c == '(' || c == ')' || c == ',') {
                tokens.add(String.valueOf(c));
                i++;
            } else {
                int j = i;
                while (j < s.length() && !Character.isWhitespace(s.charAt(j)) && "'()<>!=,".indexOf(s.charAt(j)) < 0) j++;
                tokens.add(s.substring(i, j));
                i = j;
            }
        }
    }

    private String peek() {
        return pos < tokens.size() ? tokens.get(pos) : "";
    }

    private boolean accept(String word) {
        if (peek().equalsIgnoreCase(word)) { pos++; return true; }
        return false;
    }

    private String next() {
        if (pos >= tokens.size()) throw new IllegalArgumentException("unexpected end of expressions");
        return tokens.get(pos++);
    }

    private boolean or() {
        boolean v = and();
        while (accept("or")) v = and() | v;
        return v;
    }

    private boolean and() {
        boolean v = term();
        while (accept("and")) v = term() & v;
        return v;
    }

    private boolean term() {
        if (accept("not")) return !term();
        if (accept("(")) {
            boolean v = or();
            accept(")");
            return v;
        }
        String left = next();
        Object leftValue = value(left);
        if (accept("is")) {
            boolean not = accept("not");
            next(); // null
            boolean isNull = leftValue == null || String.valueOf(leftValue).isEmpty();
            return not != isNull;
        }
        if (accept("like")) return like(leftValue, String.valueOf(value(next())));
        if (accept("not")) {
            if (accept("like")) return !like(leftValue, String.valueOf(value(next())));
            if (accept("in")) return !in(leftValue);
        }
        if (accept("in")) return in(leftValue);
        String op = next();
        Object right = value(next());
        int c = compare(leftValue, right);
        switch (op) {
            case "=": return c == 0;
            case "<>": case "!=": return c != 0;
            case ">": return c > 0;
            case "<": return c < 0;
            case ">=": return c >= 0;
            case "<=": return c <= 0;
            default: throw new IllegalArgumentException("unknown operator " + op);
        }
    }

    private boolean in(Object left) {
        accept("(");
        boolean found = false;
        while (!accept(")")) {
            if (accept(",")) continue;
            if (compare(left, value(next())) == 0) found = true;
        }
        return found;
    }

    /** A quoted string, a number, to_date('v','fmt') (its value), or a field of the row. */
    private Object value(String token) {
        if (token.startsWith("'")) return token.substring(1);
        if (token.equalsIgnoreCase("to_date") || token.equalsIgnoreCase("to_char")) {
            accept("(");
            Object v = value(next());
            while (!accept(")")) next();
            return v;
        }
        if (token.matches("-?\\d+(\\.\\d+)?")) return token;
        if (token.equalsIgnoreCase("null")) return null;
        Object v = row.get(token);
        if (v == null) {
            for (Map.Entry<String, Object> e : row.entrySet()) {
                if (e.getKey().equalsIgnoreCase(token)) return e.getValue();
            }
        }
        return v;
    }

    private static int compare(Object a, Object b) {
        String x = a == null ? "" : String.valueOf(a);
        String y = b == null ? "" : String.valueOf(b);
        if (x.matches("-?\\d+(\\.\\d+)?") && y.matches("-?\\d+(\\.\\d+)?")) {
            return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
        }
        // a date column compared with a day: the day part decides
        if (x.length() > 10 && y.length() == 10 && x.charAt(4) == '-') x = x.substring(0, 10);
        if (y.length() > 10 && x.length() == 10 && y.charAt(4) == '-') y = y.substring(0, 10);
        return x.compareTo(y);
    }

    private static boolean like(Object value, String pattern) {
        String v = value == null ? "" : String.valueOf(value);
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            if (c == '%') regex.append(".*");
            else if (c == '_') regex.append('.');
            else regex.append(java.util.regex.Pattern.quote(String.valueOf(c)));
        }
        return v.matches("(?s)" + regex);
    }
}
