package io.swagger.client.model;

/**
 * Stand-in for the backend client's model CurrencyRateDto: the fields the app reads, under the names it calls.
 * The request body: convert amount from fromCurrency to toCurrency.
 */
public class CurrencyRateDto {
    private Double amount;
    private String fromCurrency;
    private String toCurrency;

    public void a(Double amount) {
        this.amount = amount;
    }

    public void b(String fromCurrency) {
        this.fromCurrency = fromCurrency;
    }

    public void c(String toCurrency) {
        this.toCurrency = toCurrency;
    }
}
